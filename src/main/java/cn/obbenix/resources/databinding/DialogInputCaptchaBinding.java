package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletor.core.widget.CountdownTextView;
import cn.obbenix.resources.R;

public abstract class DialogInputCaptchaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final CountdownTextView countdownTextView;

  protected DialogInputCaptchaBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, TextView tvDesc, EditText etCode, CountdownTextView countdownTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvDesc = tvDesc;
    this.etCode = etCode;
    this.countdownTextView = countdownTextView;
  }

  @NonNull
  public static DialogInputCaptchaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogInputCaptchaBinding>inflateInternal(inflater, R.layout.dialog_input_captcha, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInputCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogInputCaptchaBinding bind(@NonNull View view) {
    return (DialogInputCaptchaBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_input_captcha);
  }
}
