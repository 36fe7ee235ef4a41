package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obbenix.home.R;

public abstract class LayoutHomeLeftMenuBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView menuRecycler;

  @NonNull
  public final TextView tvOrgName;

  protected LayoutHomeLeftMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView menuRecycler, TextView tvOrgName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuRecycler = menuRecycler;
    this.tvOrgName = tvOrgName;
  }

  @NonNull
  public static LayoutHomeLeftMenuBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
    return ViewDataBinding.<LayoutHomeLeftMenuBinding>inflateInternal(inflater, R.layout.layout_home_left_menu, root, true, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutHomeLeftMenuBinding bind(@NonNull View view) {
    return (LayoutHomeLeftMenuBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_home_left_menu);
  }
}
