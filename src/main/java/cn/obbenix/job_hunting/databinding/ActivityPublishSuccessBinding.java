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
 * Binding of layout/activity_publish_success: its views with ids, no variables.
 */
public class ActivityPublishSuccessBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvAuth, 1);
    sViewsWithIds.put(R.id.ivClose, 2);
    sViewsWithIds.put(R.id.tvInvite, 3);
    sViewsWithIds.put(R.id.tvAuthTip, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
    sViewsWithIds.put(R.id.tvSubTitle, 6);
    sViewsWithIds.put(R.id.tvTitle, 7);
  }

  @NonNull
  public final android.widget.TextView tvAuth;
  @NonNull
  public final android.widget.ImageView ivClose;
  @NonNull
  public final android.widget.TextView tvInvite;
  @NonNull
  public final android.widget.TextView tvAuthTip;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final android.widget.TextView tvSubTitle;
  @NonNull
  public final android.widget.TextView tvTitle;

  public ActivityPublishSuccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ActivityPublishSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvAuth = (android.widget.TextView) bindings[1];
    this.ivClose = (android.widget.ImageView) bindings[2];
    this.tvInvite = (android.widget.TextView) bindings[3];
    this.tvAuthTip = (android.widget.TextView) bindings[4];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[5];
    this.tvSubTitle = (android.widget.TextView) bindings[6];
    this.tvTitle = (android.widget.TextView) bindings[7];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static ActivityPublishSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityPublishSuccessBinding>inflateInternal(inflater, R.layout.activity_publish_success, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
