package cn.obbenix.smart_robot.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RobotItemRecommendContentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView contentTv;

  protected RobotItemRecommendContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView contentTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
  }
}
