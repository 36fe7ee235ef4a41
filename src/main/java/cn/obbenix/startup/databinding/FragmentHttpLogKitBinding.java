package cn.obbenix.startup.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHttpLogKitBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Switch switchButton;

  @NonNull
  public final android.widget.TextView btnClear;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcv;

  protected FragmentHttpLogKitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Switch switchButton,
      android.widget.TextView btnClear,
      androidx.recyclerview.widget.RecyclerView rcv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchButton = switchButton;
    this.btnClear = btnClear;
    this.rcv = rcv;
  }
}
