package cn.obbenix.smart_robot.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SmartRobotItemNavSectionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.TextView question;

  protected SmartRobotItemNavSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView icon,
      android.widget.TextView name,
      android.widget.TextView question) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.name = name;
    this.question = question;
  }
}
