package cn.obbenix.labour.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.labour.R;

/**
 * Binding of layout/dialog_share_labour: its views with ids, no variables.
 */
public class DialogShareLabourBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.view, 1);
    sViewsWithIds.put(R.id.shareView, 2);
    sViewsWithIds.put(R.id.shareWxSessionLayout, 3);
    sViewsWithIds.put(R.id.shareWxFriendLayout, 4);
    sViewsWithIds.put(R.id.close, 5);
  }

  @NonNull
  public final android.view.View view;
  @NonNull
  public final cn.obbenix.labour.ui.weights.LabourDetailShareView shareView;
  @NonNull
  public final android.widget.TextView shareWxSessionLayout;
  @NonNull
  public final android.widget.TextView shareWxFriendLayout;
  @NonNull
  public final android.widget.TextView close;

  public DialogShareLabourBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private DialogShareLabourBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.view = (android.view.View) bindings[1];
    this.shareView = (cn.obbenix.labour.ui.weights.LabourDetailShareView) bindings[2];
    this.shareWxSessionLayout = (android.widget.TextView) bindings[3];
    this.shareWxFriendLayout = (android.widget.TextView) bindings[4];
    this.close = (android.widget.TextView) bindings[5];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
