package cn.obbenix.setting.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import cn.obbenix.setting.viewmodel.CommonViewModel;
import cn.obbenix.ui.weights.NetWorkButton;

public abstract class ActivityInputMobileBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final NetWorkButton tvConfirm;

  @Nullable
  public final TextView tvPhone;

  @Bindable
  protected CommonViewModel mVm;

  protected ActivityInputMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPhone, ImageView ivBack, LinearLayout llTitle, NetWorkButton tvConfirm, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.tvConfirm = tvConfirm;
    this.tvPhone = tvPhone;
  }

  public abstract void setVm(@Nullable CommonViewModel vm);

  @Nullable
  public CommonViewModel getVm() {
    return mVm;
  }
}
