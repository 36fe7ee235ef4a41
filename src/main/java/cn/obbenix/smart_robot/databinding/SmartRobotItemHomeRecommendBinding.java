package cn.obbenix.smart_robot.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SmartRobotItemHomeRecommendBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView question;

  protected SmartRobotItemHomeRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView question) {
    super(_bindingComponent, _root, _localFieldCount);
    this.question = question;
  }
}
