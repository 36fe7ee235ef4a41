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
 * Binding of layout/activity_worker_card: its views with ids, no variables.
 */
public class ActivityWorkerCardBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.jobCollectionImage, 2);
    sViewsWithIds.put(R.id.jobShardImage, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
    sViewsWithIds.put(R.id.clBottom, 5);
    sViewsWithIds.put(R.id.jobSend, 6);
    sViewsWithIds.put(R.id.jobContactPerson, 7);
    sViewsWithIds.put(R.id.editMyCard, 8);
  }

  @NonNull
  public final cn.obbenix.ui.weights.AxzTitleBar titleBar;
  @NonNull
  public final android.widget.ImageView jobCollectionImage;
  @NonNull
  public final android.widget.ImageView jobShardImage;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final android.widget.LinearLayout clBottom;
  @NonNull
  public final android.widget.TextView jobSend;
  @NonNull
  public final android.widget.TextView jobContactPerson;
  @NonNull
  public final android.widget.TextView editMyCard;

  public ActivityWorkerCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private ActivityWorkerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleBar = (cn.obbenix.ui.weights.AxzTitleBar) bindings[1];
    this.jobCollectionImage = (android.widget.ImageView) bindings[2];
    this.jobShardImage = (android.widget.ImageView) bindings[3];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[4];
    this.clBottom = (android.widget.LinearLayout) bindings[5];
    this.jobSend = (android.widget.TextView) bindings[6];
    this.jobContactPerson = (android.widget.TextView) bindings[7];
    this.editMyCard = (android.widget.TextView) bindings[8];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static ActivityWorkerCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityWorkerCardBinding>inflateInternal(inflater, R.layout.activity_worker_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
