package cn.obbenix.frame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

public abstract class DialogLabelSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final SwitchCompat labelSwitch;

  @NonNull
  public final TextView titleTv;

  protected DialogLabelSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeIv, SwitchCompat labelSwitch, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.labelSwitch = labelSwitch;
    this.titleTv = titleTv;
  }
}
