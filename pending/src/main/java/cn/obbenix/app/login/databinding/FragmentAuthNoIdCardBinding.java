/*
 * Binding for a fragment layout with one ID-card text input. It also has bindable slots for the
 * hosting activity and the view model, which concrete subclasses fill through the two abstract
 * setters.
 */
package cn.obbenix.app.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.app.login.models.AuthViewModel;
import cn.obbenix.app.login.ui.AuthActivity;

import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentAuthNoIdCardBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText idCardInput;

  @Bindable
  public AuthActivity mActivity;

  @Bindable
  public AuthViewModel mViewModel;

  /**
   * The base class gets the root view and binding component first, then the input field is stored
   * once as a final field.
   */
  public FragmentAuthNoIdCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText idCardInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idCardInput = idCardInput;
  }

  public abstract void setActivity(@Nullable AuthActivity activity);

  public abstract void setViewModel(@Nullable AuthViewModel viewModel);
}
