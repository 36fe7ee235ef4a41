package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRequestPermissionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public static DialogRequestPermissionBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogRequestPermissionBinding>inflateInternal(inflater, cn.obbenix.community.R.layout.dialog_request_permission, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  protected DialogRequestPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvConfirm, android.widget.TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConfirm = tvConfirm;
    this.tvCancel = tvCancel;
  }
}
