package cn.obbenix.job_hunting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.job_hunting.R;

/**
 * Binding of layout/dialog_job_filtrate: its views with ids, no variables.
 */
public class DialogJobFiltrateBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.llLayout, 1);
    sViewsWithIds.put(R.id.recyclerView, 2);
    sViewsWithIds.put(R.id.resetBt, 3);
    sViewsWithIds.put(R.id.makeSureBt, 4);
    sViewsWithIds.put(R.id.keyboardView, 5);
  }

  @NonNull
  public final android.widget.LinearLayout llLayout;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final android.widget.TextView resetBt;
  @NonNull
  public final android.widget.TextView makeSureBt;
  @NonNull
  public final android.view.View keyboardView;

  public DialogJobFiltrateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private DialogJobFiltrateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.llLayout = (android.widget.LinearLayout) bindings[1];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
    this.resetBt = (android.widget.TextView) bindings[3];
    this.makeSureBt = (android.widget.TextView) bindings[4];
    this.keyboardView = (android.view.View) bindings[5];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static DialogJobFiltrateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogJobFiltrateBinding>inflateInternal(inflater, R.layout.dialog_job_filtrate, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
