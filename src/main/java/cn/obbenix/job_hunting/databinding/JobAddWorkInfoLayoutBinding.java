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
 * Binding of layout/job_add_work_info_layout: its views with ids, no variables.
 */
public class JobAddWorkInfoLayoutBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.inputProjectName, 2);
    sViewsWithIds.put(R.id.fromSelectProAddress, 3);
    sViewsWithIds.put(R.id.fromSelectProType, 4);
    sViewsWithIds.put(R.id.fromScale, 5);
    sViewsWithIds.put(R.id.fromWorkerTime, 6);
    sViewsWithIds.put(R.id.recyclerView, 7);
    sViewsWithIds.put(R.id.llAdd, 8);
    sViewsWithIds.put(R.id.btnSave, 9);
    sViewsWithIds.put(R.id.btnDelete, 10);
  }

  @NonNull
  public final cn.obbenix.ui.weights.AxzTitleBar titleBar;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormInputItem inputProjectName;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormSelectItem fromSelectProAddress;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormSelectItem fromSelectProType;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormSelectItem fromScale;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormSelectItem fromWorkerTime;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final android.widget.LinearLayout llAdd;
  @NonNull
  public final android.widget.TextView btnSave;
  @NonNull
  public final android.widget.TextView btnDelete;

  public JobAddWorkInfoLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private JobAddWorkInfoLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleBar = (cn.obbenix.ui.weights.AxzTitleBar) bindings[1];
    this.inputProjectName = (cn.obbenix.job_hunting.weight.FormInputItem) bindings[2];
    this.fromSelectProAddress = (cn.obbenix.job_hunting.weight.FormSelectItem) bindings[3];
    this.fromSelectProType = (cn.obbenix.job_hunting.weight.FormSelectItem) bindings[4];
    this.fromScale = (cn.obbenix.job_hunting.weight.FormSelectItem) bindings[5];
    this.fromWorkerTime = (cn.obbenix.job_hunting.weight.FormSelectItem) bindings[6];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[7];
    this.llAdd = (android.widget.LinearLayout) bindings[8];
    this.btnSave = (android.widget.TextView) bindings[9];
    this.btnDelete = (android.widget.TextView) bindings[10];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static JobAddWorkInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<JobAddWorkInfoLayoutBinding>inflateInternal(inflater, R.layout.job_add_work_info_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
