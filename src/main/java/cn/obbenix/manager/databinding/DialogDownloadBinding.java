package cn.obbenix.manager.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import cn.obbenix.manager.model.pojo.Update;
import cn.obbenix.ui.weights.ProgressBarView;

public abstract class DialogDownloadBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ProgressBarView progressBarView;

  @NonNull
  public final TextView tvContent;

  @Bindable
  protected Update mData;

  protected DialogDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnUpdate, LinearLayout layout, ProgressBarView progressBarView, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.layout = layout;
    this.progressBarView = progressBarView;
    this.tvContent = tvContent;
  }

  public abstract void setData(@Nullable Update data);

  @Nullable
  public Update getData() {
    return mData;
  }
}
