package cn.obbenix.smart_robot.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutRightMessageBinding extends ViewDataBinding {
  @NonNull
  public final cn.obbenix.smart_robot.ui.weights.SmartTextView body;

  protected LayoutRightMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      cn.obbenix.smart_robot.ui.weights.SmartTextView body) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
  }
}
