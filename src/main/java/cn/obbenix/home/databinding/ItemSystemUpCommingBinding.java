package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.home.R;

public abstract class ItemSystemUpCommingBinding extends ViewDataBinding {
  protected ItemSystemUpCommingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSystemUpCommingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemSystemUpCommingBinding>inflateInternal(inflater, R.layout.item_system_up_comming, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSystemUpCommingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSystemUpCommingBinding bind(@NonNull View view) {
    return (ItemSystemUpCommingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_system_up_comming);
  }
}
