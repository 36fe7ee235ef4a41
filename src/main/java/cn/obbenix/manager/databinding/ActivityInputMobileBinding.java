/*
 * Typed holder for the mobile-input layout, with a CardView, a title bar and a TextView as final
 * fields plus a bindable CommonViewModel field. setModel is abstract, so a concrete subclass
 * decides how a new model reaches the views; getModel just returns the stored field. The inflate
 * overloads build R.layout.activity_input_mobile, and the bind overloads wrap a view that is
 * already inflated. Overloads without a component argument fill in DataBindingUtil's default
 * component.
 */
package cn.obbenix.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.manager.R;
import cn.obbenix.manager.ui.module.common.viewmodel.CommonViewModel;

import com.zenletor.core.widget.TitleBar;

public abstract class ActivityInputMobileBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvSend;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvOldPhone;

  @Bindable
  protected CommonViewModel mModel;

  protected ActivityInputMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvSend, TitleBar titleBar, TextView tvOldPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvSend = cvSend;
    this.titleBar = titleBar;
    this.tvOldPhone = tvOldPhone;
  }

  /**
   * Accepts null; getModel returns whatever a subclass stores in mModel.
   */
  public abstract void setModel(@Nullable CommonViewModel model);

  @Nullable
  public CommonViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityInputMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInputMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ActivityInputMobileBinding>inflateInternal(inflater, R.layout.activity_input_mobile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInputMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInputMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the tree is detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityInputMobileBinding>inflateInternal(inflater, R.layout.activity_input_mobile, null, false, component);
  }

  public static ActivityInputMobileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInputMobileBinding bind(@NonNull View view, @Nullable Object component) {
    // Routes through the base class's bind for this layout and casts the result to this type.
    return (ActivityInputMobileBinding)bind(component, view, R.layout.activity_input_mobile);
  }
}
