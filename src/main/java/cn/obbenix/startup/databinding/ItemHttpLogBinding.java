package cn.obbenix.startup.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHttpLogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvHttp;

  protected ItemHttpLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTime,
      android.widget.TextView tvHttp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
    this.tvHttp = tvHttp;
  }
}
