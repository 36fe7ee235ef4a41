package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

public abstract class ResDialogTellPhoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView phoneNumberTv;

  @NonNull
  public final TextView cancelTv;

  protected ResDialogTellPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView phoneNumberTv, TextView cancelTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneNumberTv = phoneNumberTv;
    this.cancelTv = cancelTv;
  }

  @NonNull
  public static ResDialogTellPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ResDialogTellPhoneBinding>inflateInternal(inflater, R.layout.res_dialog_tell_phone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResDialogTellPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ResDialogTellPhoneBinding bind(@NonNull View view) {
    return (ResDialogTellPhoneBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.res_dialog_tell_phone);
  }
}
