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
 * Binding of layout/activity_platform_publish: its views with ids, no variables.
 */
public class ActivityPlatformPublishBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvWorkTypeTitle, 1);
    sViewsWithIds.put(R.id.skillRecyclerView, 2);
    sViewsWithIds.put(R.id.llAdd, 3);
    sViewsWithIds.put(R.id.llRecommendWorkType, 4);
    sViewsWithIds.put(R.id.recyclerViewRecommendWorkType, 5);
    sViewsWithIds.put(R.id.ivPrivacy, 6);
    sViewsWithIds.put(R.id.btnCommit, 7);
  }

  @NonNull
  public final android.widget.TextView tvWorkTypeTitle;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView skillRecyclerView;
  @NonNull
  public final android.widget.LinearLayout llAdd;
  @NonNull
  public final android.widget.LinearLayout llRecommendWorkType;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewRecommendWorkType;
  @NonNull
  public final android.widget.ImageView ivPrivacy;
  @NonNull
  public final android.widget.TextView btnCommit;

  public ActivityPlatformPublishBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ActivityPlatformPublishBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvWorkTypeTitle = (android.widget.TextView) bindings[1];
    this.skillRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
    this.llAdd = (android.widget.LinearLayout) bindings[3];
    this.llRecommendWorkType = (android.widget.LinearLayout) bindings[4];
    this.recyclerViewRecommendWorkType = (androidx.recyclerview.widget.RecyclerView) bindings[5];
    this.ivPrivacy = (android.widget.ImageView) bindings[6];
    this.btnCommit = (android.widget.TextView) bindings[7];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static ActivityPlatformPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityPlatformPublishBinding>inflateInternal(inflater, R.layout.activity_platform_publish, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
