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
 * Binding of layout/activity_bargain_team_details: its views with ids and the recruiter it shows.
 */
public class ActivityBargainTeamDetailsBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.bgHeader, 1);
    sViewsWithIds.put(R.id.faceView, 2);
    sViewsWithIds.put(R.id.tvRealName, 3);
    sViewsWithIds.put(R.id.axzScore, 4);
    sViewsWithIds.put(R.id.tvName, 5);
    sViewsWithIds.put(R.id.tvPersonNative, 6);
    sViewsWithIds.put(R.id.tvTeamCount, 7);
    sViewsWithIds.put(R.id.refreshLayout, 8);
    sViewsWithIds.put(R.id.recyclerView, 9);
    sViewsWithIds.put(R.id.tvEmpty, 10);
  }

  @NonNull
  public final android.view.View bgHeader;
  @NonNull
  public final cn.obbenix.ui.weights.AxzUserHeadView faceView;
  @NonNull
  public final android.widget.TextView tvRealName;
  @NonNull
  public final android.widget.TextView axzScore;
  @NonNull
  public final android.widget.TextView tvName;
  @NonNull
  public final android.widget.TextView tvPersonNative;
  @NonNull
  public final android.widget.TextView tvTeamCount;
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final android.widget.TextView tvEmpty;

  @Nullable
  protected cn.obbenix.job_hunting.pojo.RecruitPerson mPerson;

  private boolean mDirty = true;

  public ActivityBargainTeamDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ActivityBargainTeamDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.bgHeader = (android.view.View) bindings[1];
    this.faceView = (cn.obbenix.ui.weights.AxzUserHeadView) bindings[2];
    this.tvRealName = (android.widget.TextView) bindings[3];
    this.axzScore = (android.widget.TextView) bindings[4];
    this.tvName = (android.widget.TextView) bindings[5];
    this.tvPersonNative = (android.widget.TextView) bindings[6];
    this.tvTeamCount = (android.widget.TextView) bindings[7];
    this.refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[9];
    this.tvEmpty = (android.widget.TextView) bindings[10];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static ActivityBargainTeamDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityBargainTeamDetailsBinding>inflateInternal(inflater, R.layout.activity_bargain_team_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public cn.obbenix.job_hunting.pojo.RecruitPerson getPerson() {
    return mPerson;
  }

  public void setPerson(@Nullable cn.obbenix.job_hunting.pojo.RecruitPerson person) {
    this.mPerson = person;
    mDirty = true;
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    mDirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return mDirty;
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
    mDirty = false;
    cn.obbenix.job_hunting.pojo.RecruitPerson person = mPerson;
    tvRealName.setText(person == null ? null : person.getRealName());
  }
}
