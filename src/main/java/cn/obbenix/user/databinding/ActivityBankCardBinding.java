/*
 * Declares the binding for the bank card screen. It holds three views as non-null final fields and
 * two bindable variables, a BankCardViewModel and a BankCardActivity. The abstract setters for
 * those variables are implemented by the concrete subclass, which uses them to schedule a rebind.
 */
package cn.obbenix.user.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.ui.weights.AxzTitleBar;
import cn.obbenix.user.ui.BankCardActivity;
import cn.obbenix.user.viewmodel.BankCardViewModel;

public abstract class ActivityBankCardBinding extends ViewDataBinding {
  /**
   * The base class records the binding component, the root view and the number of watched LiveData
   * slots; then the three views the subclass found in the inflated layout are stored.
   */
  public ActivityBankCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, LinearLayout contentLayout, AxzTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
  }

  @Bindable
  public BankCardViewModel mViewModel;

  @Bindable
  public BankCardActivity mActivity;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AxzTitleBar titleBar;

  public abstract void setViewModel(@Nullable BankCardViewModel viewModel);

  public abstract void setActivity(@Nullable BankCardActivity activity);
}
