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
 * Binding of layout/activity_looking_worker: its views with ids, no variables.
 */
public class ActivityLookingWorkerBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.conTop, 1);
    sViewsWithIds.put(R.id.backLayout, 2);
    sViewsWithIds.put(R.id.lookJobSearchTv, 3);
    sViewsWithIds.put(R.id.switchLayout, 4);
    sViewsWithIds.put(R.id.swOpen, 5);
    sViewsWithIds.put(R.id.auth, 6);
    sViewsWithIds.put(R.id.mineBusinessCard, 7);
    sViewsWithIds.put(R.id.bannerRecyclerView, 8);
    sViewsWithIds.put(R.id.conFilter, 9);
    sViewsWithIds.put(R.id.rlProfession, 10);
    sViewsWithIds.put(R.id.indicator, 11);
    sViewsWithIds.put(R.id.addImage, 12);
    sViewsWithIds.put(R.id.llFilterView, 13);
    sViewsWithIds.put(R.id.refreshLayout, 14);
    sViewsWithIds.put(R.id.recyclerView, 15);
    sViewsWithIds.put(R.id.releaseJob, 16);
  }

  @NonNull
  public final android.widget.LinearLayout conTop;
  @NonNull
  public final android.widget.ImageView backLayout;
  @NonNull
  public final android.widget.TextView lookJobSearchTv;
  @NonNull
  public final android.widget.LinearLayout switchLayout;
  @NonNull
  public final com.kyleduo.switchbutton.SwitchButton swOpen;
  @NonNull
  public final android.widget.TextView auth;
  @NonNull
  public final cn.obbenix.job_hunting.weight.MineBusinessCardView mineBusinessCard;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bannerRecyclerView;
  @NonNull
  public final android.widget.LinearLayout conFilter;
  @NonNull
  public final android.widget.LinearLayout rlProfession;
  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator indicator;
  @NonNull
  public final android.widget.ImageView addImage;
  @NonNull
  public final cn.obbenix.job_hunting.weight.WorkerFilterView llFilterView;
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final android.widget.TextView releaseJob;

  public ActivityLookingWorkerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }

  private ActivityLookingWorkerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.conTop = (android.widget.LinearLayout) bindings[1];
    this.backLayout = (android.widget.ImageView) bindings[2];
    this.lookJobSearchTv = (android.widget.TextView) bindings[3];
    this.switchLayout = (android.widget.LinearLayout) bindings[4];
    this.swOpen = (com.kyleduo.switchbutton.SwitchButton) bindings[5];
    this.auth = (android.widget.TextView) bindings[6];
    this.mineBusinessCard = (cn.obbenix.job_hunting.weight.MineBusinessCardView) bindings[7];
    this.bannerRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[8];
    this.conFilter = (android.widget.LinearLayout) bindings[9];
    this.rlProfession = (android.widget.LinearLayout) bindings[10];
    this.indicator = (net.lucode.hackware.magicindicator.MagicIndicator) bindings[11];
    this.addImage = (android.widget.ImageView) bindings[12];
    this.llFilterView = (cn.obbenix.job_hunting.weight.WorkerFilterView) bindings[13];
    this.refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[14];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[15];
    this.releaseJob = (android.widget.TextView) bindings[16];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static ActivityLookingWorkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityLookingWorkerBinding>inflateInternal(inflater, R.layout.activity_looking_worker, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
