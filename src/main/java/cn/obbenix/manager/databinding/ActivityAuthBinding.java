/*
 * Typed binding for the auth layout: it exposes the title bar and a tip text view as fields and
 * holds an AuthViewModel as its only bindable variable. A subclass supplies setModel and pushes
 * the model into views. All inflate and bind overloads target activity_auth, the shorter ones
 * filling in the default binding component.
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
import cn.obbenix.manager.ui.module.login.viewmodel.AuthViewModel;

import com.zenletor.core.widget.TitleBar;

public abstract class ActivityAuthBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTip;

  @Bindable
  protected AuthViewModel mModel;

  /**
   * Keeps the two views with ids supplied by the subclass; _localFieldCount is passed through for
   * observable-field tracking.
   */
  protected ActivityAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvTip = tvTip;
  }

  public abstract void setModel(@Nullable AuthViewModel model);

  @Nullable
  public AuthViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to the given parent; either way the
    // binding for that root is returned.
    return ViewDataBinding.<ActivityAuthBinding>inflateInternal(inflater, R.layout.activity_auth, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthBinding>inflateInternal(inflater, R.layout.activity_auth, null, false, component);
  }

  public static ActivityAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view inflated from activity_auth instead of inflating one.
    return (ActivityAuthBinding)bind(component, view, R.layout.activity_auth);
  }
}
