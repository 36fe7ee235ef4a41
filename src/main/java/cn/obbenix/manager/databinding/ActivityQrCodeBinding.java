package cn.obbenix.manager.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.zenletor.core.widget.TitleBar;

public abstract class ActivityQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final View clQr;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final TitleBar titleBar;

  protected ActivityQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View clQr, ImageView ivHead, ImageView ivQr, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clQr = clQr;
    this.ivHead = ivHead;
    this.ivQr = ivQr;
    this.titleBar = titleBar;
  }
}
