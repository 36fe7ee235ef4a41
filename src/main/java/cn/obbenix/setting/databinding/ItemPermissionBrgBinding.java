package cn.obbenix.setting.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPermissionBrgBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView opt;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected ItemPermissionBrgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView opt, android.widget.TextView tvDesc, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.opt = opt;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }
}
