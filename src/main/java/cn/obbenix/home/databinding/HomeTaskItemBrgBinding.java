package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.home.R;

public abstract class HomeTaskItemBrgBinding extends ViewDataBinding {
  protected HomeTaskItemBrgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomeTaskItemBrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<HomeTaskItemBrgBinding>inflateInternal(inflater, R.layout.home_task_item_brg, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeTaskItemBrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeTaskItemBrgBinding bind(@NonNull View view) {
    return (HomeTaskItemBrgBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_task_item_brg);
  }
}
