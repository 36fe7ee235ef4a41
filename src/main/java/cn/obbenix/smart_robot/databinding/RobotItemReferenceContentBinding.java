package cn.obbenix.smart_robot.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RobotItemReferenceContentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView index;

  @NonNull
  public final android.widget.TextView content;

  protected RobotItemReferenceContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView index,
      android.widget.TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.index = index;
    this.content = content;
  }
}
