/*
 * Base for the rebind-phone screen binding. It holds the view model variable and four views in
 * final fields, each set once by the constructor from arguments the subclass supplies.
 * setViewModel is left abstract, so a subclass decides how a new model triggers a refresh.
 */
package cn.obbenix.app.login.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.app.login.models.ReBindPhoneViewModel;
import cn.obbenix.ui.weights.AxzEditText;
import cn.obbenix.ui.weights.NetWorkButton;

public abstract class ActivityReBindPhoneBinding extends ViewDataBinding {
  /**
   * Assigning this field directly skips the dirty bit and rebind request that the subclass's
   * setViewModel performs, so the views would not refresh.
   */
  @Bindable
  public ReBindPhoneViewModel viewModel;

  @NonNull
  public final AxzEditText phoneInput;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NetWorkButton confirmButton;

  public ActivityReBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AxzEditText phoneInput, ImageView backIcon, LinearLayout container,
      NetWorkButton confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneInput = phoneInput;
    this.backIcon = backIcon;
    this.container = container;
    this.confirmButton = confirmButton;
  }

  public abstract void setViewModel(@Nullable ReBindPhoneViewModel viewModel);
}
