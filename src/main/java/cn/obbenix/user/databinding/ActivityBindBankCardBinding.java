/*
 * Declares the binding for the bank card binding screen. It keeps the scroll view and title bar as
 * non-null final fields and exposes a BankCardViewModel and a BindBankCardActivity as bindable
 * variables. The concrete subclass implements the abstract setters so that setting a variable
 * triggers a rebind.
 */
package cn.obbenix.user.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.ui.weights.AxzTitleBar;
import cn.obbenix.user.ui.BindBankCardActivity;
import cn.obbenix.user.viewmodel.BankCardViewModel;

public abstract class ActivityBindBankCardBinding extends ViewDataBinding {
  /**
   * The base class records the component, the root and the LiveData slot count; then the two views
   * located by the subclass are stored.
   */
  public ActivityBindBankCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView scrollView, AxzTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.titleBar = titleBar;
  }

  @Bindable
  public BankCardViewModel mViewModel;

  @Bindable
  public BindBankCardActivity mActivity;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AxzTitleBar titleBar;

  public abstract void setViewModel(@Nullable BankCardViewModel viewModel);

  public abstract void setActivity(@Nullable BindBankCardActivity activity);
}
