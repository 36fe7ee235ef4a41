package cn.obbenix.app.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the work type picker screen: its title bar and the list fragment under it; it declares no bindable variables.
 */
public abstract class LoginActivitySelectWorkTypeBinding extends ViewDataBinding {
  @NonNull
  public final cn.obbenix.ui.weights.AxzTitleBar titleBar;

  @NonNull
  public final android.widget.FrameLayout fragmentContainer;

  public LoginActivitySelectWorkTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      cn.obbenix.ui.weights.AxzTitleBar titleBar, android.widget.FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.fragmentContainer = fragmentContainer;
  }
}
