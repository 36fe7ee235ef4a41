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
 * Binding of layout/activity_team_details: its views with ids, no variables.
 */
public class ActivityTeamDetailsBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.topDividerView, 2);
    sViewsWithIds.put(R.id.srl, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
    sViewsWithIds.put(R.id.dividerView, 5);
    sViewsWithIds.put(R.id.bottomLayout, 6);
    sViewsWithIds.put(R.id.contactBtn, 7);
    sViewsWithIds.put(R.id.attentionTeamBtn, 8);
  }

  @NonNull
  public final cn.obbenix.ui.weights.AxzTitleBar titleBar;
  @NonNull
  public final android.view.View topDividerView;
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout srl;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final android.view.View dividerView;
  @NonNull
  public final android.widget.LinearLayout bottomLayout;
  @NonNull
  public final android.widget.TextView contactBtn;
  @NonNull
  public final android.widget.TextView attentionTeamBtn;

  public ActivityTeamDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private ActivityTeamDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleBar = (cn.obbenix.ui.weights.AxzTitleBar) bindings[1];
    this.topDividerView = (android.view.View) bindings[2];
    this.srl = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[4];
    this.dividerView = (android.view.View) bindings[5];
    this.bottomLayout = (android.widget.LinearLayout) bindings[6];
    this.contactBtn = (android.widget.TextView) bindings[7];
    this.attentionTeamBtn = (android.widget.TextView) bindings[8];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static ActivityTeamDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityTeamDetailsBinding>inflateInternal(inflater, R.layout.activity_team_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
