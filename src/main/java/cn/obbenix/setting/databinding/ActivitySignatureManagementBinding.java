package cn.obbenix.setting.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import cn.obbenix.setting.viewmodel.SignatureManagementViewModel;
import cn.obbenix.ui.weights.AxzTitleBar;

public abstract class ActivitySignatureManagementBinding extends ViewDataBinding {
  @NonNull
  public final View btn;

  @NonNull
  public final ImageView signature;

  @NonNull
  public final AxzTitleBar titleBar;

  @Bindable
  protected SignatureManagementViewModel mViewModel;

  protected ActivitySignatureManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btn, ImageView signature, AxzTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.signature = signature;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable SignatureManagementViewModel viewModel);

  @Nullable
  public SignatureManagementViewModel getViewModel() {
    return mViewModel;
  }
}
