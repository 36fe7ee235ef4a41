package cn.obbenix.resume.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resume.R;

/**
 * Binding of layout/resume_activity_render_team_or_project_qr_code: its views with ids, no variables.
 */
public class ResumeActivityRenderTeamOrProjectQrCodeBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.contentLayout, 2);
    sViewsWithIds.put(R.id.tvTeamName, 3);
    sViewsWithIds.put(R.id.tvBelonging, 4);
    sViewsWithIds.put(R.id.llBottom, 5);
    sViewsWithIds.put(R.id.container, 6);
    sViewsWithIds.put(R.id.joinBt, 7);
    sViewsWithIds.put(R.id.llContainer, 8);
    sViewsWithIds.put(R.id.refuse, 9);
    sViewsWithIds.put(R.id.agree, 10);
  }

  @NonNull
  public final cn.obbenix.ui.weights.AxzTitleBar titleBar;
  @NonNull
  public final android.widget.LinearLayout contentLayout;
  @NonNull
  public final android.widget.TextView tvTeamName;
  @NonNull
  public final android.widget.TextView tvBelonging;
  @NonNull
  public final android.widget.LinearLayout llBottom;
  @NonNull
  public final android.widget.FrameLayout container;
  @NonNull
  public final android.widget.TextView joinBt;
  @NonNull
  public final android.widget.LinearLayout llContainer;
  @NonNull
  public final android.widget.TextView refuse;
  @NonNull
  public final android.widget.TextView agree;

  public ResumeActivityRenderTeamOrProjectQrCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ResumeActivityRenderTeamOrProjectQrCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleBar = (cn.obbenix.ui.weights.AxzTitleBar) bindings[1];
    this.contentLayout = (android.widget.LinearLayout) bindings[2];
    this.tvTeamName = (android.widget.TextView) bindings[3];
    this.tvBelonging = (android.widget.TextView) bindings[4];
    this.llBottom = (android.widget.LinearLayout) bindings[5];
    this.container = (android.widget.FrameLayout) bindings[6];
    this.joinBt = (android.widget.TextView) bindings[7];
    this.llContainer = (android.widget.LinearLayout) bindings[8];
    this.refuse = (android.widget.TextView) bindings[9];
    this.agree = (android.widget.TextView) bindings[10];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static ResumeActivityRenderTeamOrProjectQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ResumeActivityRenderTeamOrProjectQrCodeBinding>inflateInternal(inflater, R.layout.resume_activity_render_team_or_project_qr_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
