/*
 * Declares the typed binding for the popup_input_captcha layout. It exposes the captcha input,
 * countdown text and back image views as fields and carries a bindable phone number string.
 * Callers get an instance through the inflate or bind factories, all of which resolve to
 * ViewDataBinding with R.layout.popup_input_captcha. They then push the number in through
 * setPhoneNumber.
 */
package cn.obbenix.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.manager.R;
import cn.obbenix.manager.ui.widget.CaptchaView;

import com.zenletor.core.widget.CountdownTextView;

public abstract class PopupInputCaptchaBinding extends ViewDataBinding {
  /**
   * The three public view fields are set once by the constructor from the subclass's mapped views
   * and never reassigned.
   */
  @NonNull
  public final CaptchaView captchaView;

  @NonNull
  public final CountdownTextView countdownTextView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Only the bound phone number is held here; which view shows it is decided by the subclass.
   */
  @Bindable
  protected String mPhoneNumber;

  protected PopupInputCaptchaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CaptchaView captchaView, CountdownTextView countdownTextView, ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captchaView = captchaView;
    this.countdownTextView = countdownTextView;
    this.ivBack = ivBack;
  }

  /**
   * Implemented by the concrete subclass; getPhoneNumber returns the last stored value, null until
   * set.
   */
  public abstract void setPhoneNumber(@Nullable String phoneNumber);

  @Nullable
  public String getPhoneNumber() {
    return mPhoneNumber;
  }

  @NonNull
  public static PopupInputCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component. Root lends layout params whether or not the
    // view is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupInputCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the popup layout and returns its binding cast to this type.
    return ViewDataBinding.<PopupInputCaptchaBinding>inflateInternal(inflater, R.layout.popup_input_captcha, root, attachToRoot, component);
  }

  @NonNull
  public static PopupInputCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupInputCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the popup's root view is returned detached.
    return ViewDataBinding.<PopupInputCaptchaBinding>inflateInternal(inflater, R.layout.popup_input_captcha, null, false, component);
  }

  public static PopupInputCaptchaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupInputCaptchaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from popup_input_captcha.
    return (PopupInputCaptchaBinding)bind(component, view, R.layout.popup_input_captcha);
  }
}
