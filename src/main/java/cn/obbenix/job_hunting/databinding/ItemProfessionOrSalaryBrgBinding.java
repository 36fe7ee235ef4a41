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
 * Binding of layout/item_profession_or_salary_brg: its views with ids, no variables.
 */
public class ItemProfessionOrSalaryBrgBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvProfessionName, 1);
    sViewsWithIds.put(R.id.ivDel, 2);
    sViewsWithIds.put(R.id.llSkills, 3);
  }

  @NonNull
  public final android.widget.TextView tvProfessionName;
  @NonNull
  public final android.widget.ImageView ivDel;
  @NonNull
  public final android.widget.LinearLayout llSkills;

  public ItemProfessionOrSalaryBrgBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemProfessionOrSalaryBrgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvProfessionName = (android.widget.TextView) bindings[1];
    this.ivDel = (android.widget.ImageView) bindings[2];
    this.llSkills = (android.widget.LinearLayout) bindings[3];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static ItemProfessionOrSalaryBrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemProfessionOrSalaryBrgBinding>inflateInternal(inflater, R.layout.item_profession_or_salary_brg, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
