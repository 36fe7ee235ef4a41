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
 * Binding of layout/job_add_certificat_layout: its views with ids, no variables.
 */
public class JobAddCertificatLayoutBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.formName, 1);
    sViewsWithIds.put(R.id.tvCount, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
    sViewsWithIds.put(R.id.btSave, 4);
    sViewsWithIds.put(R.id.btDelete, 5);
  }

  @NonNull
  public final cn.obbenix.job_hunting.weight.FormInputItem formName;
  @NonNull
  public final android.widget.TextView tvCount;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final android.widget.TextView btSave;
  @NonNull
  public final android.widget.TextView btDelete;

  public JobAddCertificatLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private JobAddCertificatLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.formName = (cn.obbenix.job_hunting.weight.FormInputItem) bindings[1];
    this.tvCount = (android.widget.TextView) bindings[2];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
    this.btSave = (android.widget.TextView) bindings[4];
    this.btDelete = (android.widget.TextView) bindings[5];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static JobAddCertificatLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<JobAddCertificatLayoutBinding>inflateInternal(inflater, R.layout.job_add_certificat_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
