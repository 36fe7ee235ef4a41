package cn.obbenix.setting.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SettingItemNetTestBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView message;

  protected SettingItemNetTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title, android.widget.TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.message = message;
  }
}
