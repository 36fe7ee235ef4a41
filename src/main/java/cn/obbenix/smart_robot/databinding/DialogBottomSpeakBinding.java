package cn.obbenix.smart_robot.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBottomSpeakBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvPeaking;

  @NonNull
  public final android.widget.TextView tvSpeakTips;

  @NonNull
  public final android.widget.TextView cancelBgView;

  protected DialogBottomSpeakBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvPeaking,
      android.widget.TextView tvSpeakTips,
      android.widget.TextView cancelBgView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPeaking = tvPeaking;
    this.tvSpeakTips = tvSpeakTips;
    this.cancelBgView = cancelBgView;
  }
}
