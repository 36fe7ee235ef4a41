package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.home.R;

public abstract class ItemWorkbenchBrgBinding extends ViewDataBinding {
  protected ItemWorkbenchBrgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemWorkbenchBrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemWorkbenchBrgBinding>inflateInternal(inflater, R.layout.item_workbench_brg, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWorkbenchBrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWorkbenchBrgBinding bind(@NonNull View view) {
    return (ItemWorkbenchBrgBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_workbench_brg);
  }
}
