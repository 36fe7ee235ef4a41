package cn.obbenix.startup.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemUserInfoKitBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleTv;

  @NonNull
  public final android.widget.TextView nomalContextTv;

  protected ItemUserInfoKitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView titleTv,
      android.widget.TextView nomalContextTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.nomalContextTv = nomalContextTv;
  }

  /** A row: its label and its value. */
  public void bindData(@Nullable kotlin.Pair<String, String> item) {
    titleTv.setText(item == null ? null : item.getFirst());
    nomalContextTv.setText(item == null ? null : item.getSecond());
  }
}
