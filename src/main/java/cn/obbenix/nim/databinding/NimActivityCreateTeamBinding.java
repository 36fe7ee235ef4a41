package cn.obbenix.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.R;

public abstract class NimActivityCreateTeamBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView confirm;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected NimActivityCreateTeamBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView confirm, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static NimActivityCreateTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<NimActivityCreateTeamBinding>inflateInternal(inflater, R.layout.nim_activity_create_team, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static NimActivityCreateTeamBinding bind(@NonNull View view) {
    return (NimActivityCreateTeamBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.nim_activity_create_team);
  }
}
