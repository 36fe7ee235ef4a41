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
 * Binding of layout/item_recruit_work_type: its views with ids, no variables.
 */
public class ItemRecruitWorkTypeBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvWorkTypeName, 1);
    sViewsWithIds.put(R.id.ivWorkTypeDelete, 2);
    sViewsWithIds.put(R.id.llSkillContainer, 3);
  }

  @NonNull
  public final android.widget.TextView tvWorkTypeName;
  @NonNull
  public final android.widget.ImageView ivWorkTypeDelete;
  @NonNull
  public final android.widget.LinearLayout llSkillContainer;

  public ItemRecruitWorkTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemRecruitWorkTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvWorkTypeName = (android.widget.TextView) bindings[1];
    this.ivWorkTypeDelete = (android.widget.ImageView) bindings[2];
    this.llSkillContainer = (android.widget.LinearLayout) bindings[3];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static ItemRecruitWorkTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemRecruitWorkTypeBinding>inflateInternal(inflater, R.layout.item_recruit_work_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
