package cn.obbenix.resume.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resume.R;

/**
 * Binding of layout/item_trans_choice: its views with ids, no variables.
 */
public class ItemTransChoiceBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivTeamTeamImage, 1);
    sViewsWithIds.put(R.id.tvTeamName, 2);
    sViewsWithIds.put(R.id.ivManager, 3);
    sViewsWithIds.put(R.id.tvProfession, 4);
    sViewsWithIds.put(R.id.tvTeamCorp, 5);
  }

  @NonNull
  public final cn.obbenix.ui.weights.AxzUserHeadView ivTeamTeamImage;
  @NonNull
  public final android.widget.TextView tvTeamName;
  @NonNull
  public final android.widget.ImageView ivManager;
  @NonNull
  public final android.widget.TextView tvProfession;
  @NonNull
  public final android.widget.TextView tvTeamCorp;

  public ItemTransChoiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ItemTransChoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivTeamTeamImage = (cn.obbenix.ui.weights.AxzUserHeadView) bindings[1];
    this.tvTeamName = (android.widget.TextView) bindings[2];
    this.ivManager = (android.widget.ImageView) bindings[3];
    this.tvProfession = (android.widget.TextView) bindings[4];
    this.tvTeamCorp = (android.widget.TextView) bindings[5];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static ItemTransChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemTransChoiceBinding>inflateInternal(inflater, R.layout.item_trans_choice, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
