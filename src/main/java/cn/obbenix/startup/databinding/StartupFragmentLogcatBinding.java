package cn.obbenix.startup.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class StartupFragmentLogcatBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnClear;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycler;

  protected StartupFragmentLogcatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnClear,
      androidx.recyclerview.widget.RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.recycler = recycler;
  }
}
