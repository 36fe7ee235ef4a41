package cn.obbenix.startup.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogInputContentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleTv;

  @NonNull
  public final android.widget.TextView nomalContextTv;

  @NonNull
  public final android.widget.EditText editQuery;

  @NonNull
  public final android.widget.TextView btnConfirm;

  protected DialogInputContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView titleTv,
      android.widget.TextView nomalContextTv,
      android.widget.EditText editQuery,
      android.widget.TextView btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.nomalContextTv = nomalContextTv;
    this.editQuery = editQuery;
    this.btnConfirm = btnConfirm;
  }
}
