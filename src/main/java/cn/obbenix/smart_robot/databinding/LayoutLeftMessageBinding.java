package cn.obbenix.smart_robot.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutLeftMessageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView hint;

  @NonNull
  public final cn.obbenix.smart_robot.ui.weights.SmartTextView body;

  protected LayoutLeftMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView hint,
      cn.obbenix.smart_robot.ui.weights.SmartTextView body) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hint = hint;
    this.body = body;
  }
}
