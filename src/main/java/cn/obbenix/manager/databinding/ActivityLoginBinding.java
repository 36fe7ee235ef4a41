/*
 * Typed holder for the login layout: a TextInputEditText, a title bar and three TextViews as final
 * fields, and a bindable LoginViewModel. setModel is left abstract. getModel returns mModel, which
 * stays null until a subclass stores a model there. Inflation builds R.layout.activity_login
 * through inflateInternal, and bind wraps a view that is already inflated. Overloads without a
 * component argument supply DataBindingUtil's default one.
 */
package cn.obbenix.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.manager.R;
import cn.obbenix.manager.ui.module.login.viewmodel.LoginViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.zenletor.core.widget.TitleBar;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLoginOneKey;

  @NonNull
  public final TextView tvSendSms;

  @NonNull
  public final TextView tvTip;

  @Bindable
  protected LoginViewModel mModel;

  /**
   * Subclasses pass in the views already located in the layout; _localFieldCount is the number of
   * observable fields the subclass will track.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etPhone, TitleBar titleBar, TextView tvLoginOneKey, TextView tvSendSms,
      TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.titleBar = titleBar;
    this.tvLoginOneKey = tvLoginOneKey;
    this.tvSendSms = tvSendSms;
    this.tvTip = tvTip;
  }

  /**
   * Accepts null; how the model reaches the views is left to the subclass.
   */
  public abstract void setModel(@Nullable LoginViewModel model);

  @Nullable
  public LoginViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned tree is detached.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Routes through the base class's bind for this layout and casts the result to this type.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
