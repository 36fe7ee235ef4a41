/*
 * Base binding for the ID-card auth fragment, holding three bindable variables and no view fields.
 * Setting activity and viewModel is left to a subclass through two abstract setters, and no setter
 * for resourceRef is declared here.
 */
package cn.obbenix.app.login.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.app.login.R;
import cn.obbenix.app.login.models.AuthViewModel;
import cn.obbenix.app.login.ui.AuthActivity;

public abstract class FragmentAuthByIdCardBinding extends ViewDataBinding {
  @Bindable
  public R resourceRef;

  @Bindable
  public AuthActivity activity;

  @Bindable
  public AuthViewModel viewModel;

  public FragmentAuthByIdCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setActivity(@Nullable AuthActivity activity);

  public abstract void setViewModel(@Nullable AuthViewModel viewModel);
}
