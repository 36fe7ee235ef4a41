package cn.obbenix.smart_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import cn.obbenix.smart_robot.R;

public abstract class WelmeTraUpgradeGuidePopupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnKnown;

  protected WelmeTraUpgradeGuidePopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnKnown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnKnown = btnKnown;
  }

  @NonNull
  public static WelmeTraUpgradeGuidePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<WelmeTraUpgradeGuidePopupBinding>inflateInternal(inflater, R.layout.smart_robot_upgrade_guide_popup, null, false, DataBindingUtil.getDefaultComponent());
  }
}
