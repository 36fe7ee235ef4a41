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
 * Binding of layout/activity_add_preview_video: its views with ids, no variables.
 */
public class ActivityAddPreviewVideoBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layoutSubTitle, 1);
    sViewsWithIds.put(R.id.videoTitle, 2);
    sViewsWithIds.put(R.id.videoPreviewView, 3);
    sViewsWithIds.put(R.id.addVideoLayout, 4);
    sViewsWithIds.put(R.id.bottomLayout, 5);
    sViewsWithIds.put(R.id.saveButton, 6);
  }

  @NonNull
  public final cn.obbenix.ui.weights.AxzTitleBar layoutSubTitle;
  @NonNull
  public final android.widget.TextView videoTitle;
  @NonNull
  public final cn.obbenix.job_hunting.weight.VideoPreviewView videoPreviewView;
  @NonNull
  public final android.widget.TextView addVideoLayout;
  @NonNull
  public final android.widget.LinearLayout bottomLayout;
  @NonNull
  public final android.widget.TextView saveButton;

  public ActivityAddPreviewVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ActivityAddPreviewVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.layoutSubTitle = (cn.obbenix.ui.weights.AxzTitleBar) bindings[1];
    this.videoTitle = (android.widget.TextView) bindings[2];
    this.videoPreviewView = (cn.obbenix.job_hunting.weight.VideoPreviewView) bindings[3];
    this.addVideoLayout = (android.widget.TextView) bindings[4];
    this.bottomLayout = (android.widget.LinearLayout) bindings[5];
    this.saveButton = (android.widget.TextView) bindings[6];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static ActivityAddPreviewVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityAddPreviewVideoBinding>inflateInternal(inflater, R.layout.activity_add_preview_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
