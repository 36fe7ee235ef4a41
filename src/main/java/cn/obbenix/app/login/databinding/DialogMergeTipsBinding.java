/*
 * Base binding for the merge-tips dialog. Five view fields (an icon, two texts and two buttons)
 * are fixed once by the constructor, and the class has no bindable variables or setters.
 */
package cn.obbenix.app.login.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.ui.weights.NetWorkButton;

public abstract class DialogMergeTipsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final NetWorkButton cancelButton;

  @NonNull
  public final NetWorkButton confirmButton;

  /**
   * Each argument is stored in the field of the same name, so callers must pass the views in this
   * exact order.
   */
  public DialogMergeTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView titleView, TextView subtitleView, NetWorkButton cancelButton,
      NetWorkButton confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }
}
