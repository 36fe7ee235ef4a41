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
 * Binding of layout/activity_job_details: its views with ids, no variables.
 */
public class ActivityJobDetailsBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvAuth, 1);
    sViewsWithIds.put(R.id.ivBack, 2);
    sViewsWithIds.put(R.id.tvClose, 3);
    sViewsWithIds.put(R.id.llCollect, 4);
    sViewsWithIds.put(R.id.tvContact, 5);
    sViewsWithIds.put(R.id.tvInvite, 6);
    sViewsWithIds.put(R.id.ivCollect, 7);
    sViewsWithIds.put(R.id.llShare, 8);
    sViewsWithIds.put(R.id.llBottom, 9);
    sViewsWithIds.put(R.id.tvUpdate, 10);
    sViewsWithIds.put(R.id.recyclerView, 11);
  }

  @NonNull
  public final android.widget.TextView tvAuth;
  @NonNull
  public final android.widget.ImageView ivBack;
  @NonNull
  public final android.widget.TextView tvClose;
  @NonNull
  public final android.widget.LinearLayout llCollect;
  @NonNull
  public final android.widget.TextView tvContact;
  @NonNull
  public final android.widget.TextView tvInvite;
  @NonNull
  public final android.widget.ImageView ivCollect;
  @NonNull
  public final android.widget.LinearLayout llShare;
  @NonNull
  public final android.widget.LinearLayout llBottom;
  @NonNull
  public final android.widget.TextView tvUpdate;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public ActivityJobDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private ActivityJobDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvAuth = (android.widget.TextView) bindings[1];
    this.ivBack = (android.widget.ImageView) bindings[2];
    this.tvClose = (android.widget.TextView) bindings[3];
    this.llCollect = (android.widget.LinearLayout) bindings[4];
    this.tvContact = (android.widget.TextView) bindings[5];
    this.tvInvite = (android.widget.TextView) bindings[6];
    this.ivCollect = (android.widget.ImageView) bindings[7];
    this.llShare = (android.widget.LinearLayout) bindings[8];
    this.llBottom = (android.widget.LinearLayout) bindings[9];
    this.tvUpdate = (android.widget.TextView) bindings[10];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[11];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static ActivityJobDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityJobDetailsBinding>inflateInternal(inflater, R.layout.activity_job_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
