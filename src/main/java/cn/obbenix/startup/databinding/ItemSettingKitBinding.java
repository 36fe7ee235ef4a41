package cn.obbenix.startup.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSettingKitBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView itemTitle;

  protected ItemSettingKitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTitle = itemTitle;
  }

  @Nullable
  protected String mTitle;

  public abstract void setTitle(@Nullable String title);
}
