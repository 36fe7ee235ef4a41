package cn.obbenix.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.R;

public abstract class DialogUrgeSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etDailyLimit;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvEndTime;

  @NonNull
  public final android.widget.TextView tvStartTime;

  protected DialogUrgeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etDailyLimit, android.widget.ImageView ivClose, android.widget.TextView tvCancel, android.widget.TextView tvConfirm, android.widget.TextView tvEndTime, android.widget.TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDailyLimit = etDailyLimit;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @NonNull
  public static DialogUrgeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogUrgeSettingBinding>inflateInternal(inflater, R.layout.dialog_urge_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogUrgeSettingBinding bind(@NonNull View view) {
    return (DialogUrgeSettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_urge_setting);
  }
}
