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
 * Binding of layout/edit_find_info_layout: its views with ids, no variables.
 */
public class EditFindInfoLayoutBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.clWorkPlace, 1);
    sViewsWithIds.put(R.id.tvWorkPlace, 2);
    sViewsWithIds.put(R.id.tvJobCount, 3);
    sViewsWithIds.put(R.id.rvJobs, 4);
    sViewsWithIds.put(R.id.llAddJob, 5);
    sViewsWithIds.put(R.id.tvPerson, 6);
    sViewsWithIds.put(R.id.tvTeam, 7);
    sViewsWithIds.put(R.id.viewLine1, 8);
    sViewsWithIds.put(R.id.clTeamNum, 9);
    sViewsWithIds.put(R.id.etTeamNum, 10);
    sViewsWithIds.put(R.id.btnSave, 11);
  }

  @NonNull
  public final android.widget.LinearLayout clWorkPlace;
  @NonNull
  public final android.widget.TextView tvWorkPlace;
  @NonNull
  public final android.widget.TextView tvJobCount;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvJobs;
  @NonNull
  public final android.widget.LinearLayout llAddJob;
  @NonNull
  public final android.widget.TextView tvPerson;
  @NonNull
  public final android.widget.TextView tvTeam;
  @NonNull
  public final android.view.View viewLine1;
  @NonNull
  public final android.widget.LinearLayout clTeamNum;
  @NonNull
  public final android.widget.EditText etTeamNum;
  @NonNull
  public final android.widget.TextView btnSave;

  public EditFindInfoLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private EditFindInfoLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.clWorkPlace = (android.widget.LinearLayout) bindings[1];
    this.tvWorkPlace = (android.widget.TextView) bindings[2];
    this.tvJobCount = (android.widget.TextView) bindings[3];
    this.rvJobs = (androidx.recyclerview.widget.RecyclerView) bindings[4];
    this.llAddJob = (android.widget.LinearLayout) bindings[5];
    this.tvPerson = (android.widget.TextView) bindings[6];
    this.tvTeam = (android.widget.TextView) bindings[7];
    this.viewLine1 = (android.view.View) bindings[8];
    this.clTeamNum = (android.widget.LinearLayout) bindings[9];
    this.etTeamNum = (android.widget.EditText) bindings[10];
    this.btnSave = (android.widget.TextView) bindings[11];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static EditFindInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<EditFindInfoLayoutBinding>inflateInternal(inflater, R.layout.edit_find_info_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
