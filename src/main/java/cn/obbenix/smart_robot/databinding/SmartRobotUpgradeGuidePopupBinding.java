package cn.obbenix.smart_robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import cn.obbenix.smart_robot.R;

public abstract class SmartRobotUpgradeGuidePopupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnKnown;

  protected SmartRobotUpgradeGuidePopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnKnown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnKnown = btnKnown;
  }

  @NonNull
  public static SmartRobotUpgradeGuidePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SmartRobotUpgradeGuidePopupBinding>inflateInternal(inflater, R.layout.smart_robot_upgrade_guide_popup, null, false, DataBindingUtil.getDefaultComponent());
  }
}
