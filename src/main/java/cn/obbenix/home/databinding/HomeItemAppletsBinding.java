package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.home.R;

public abstract class HomeItemAppletsBinding extends ViewDataBinding {
  protected HomeItemAppletsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomeItemAppletsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<HomeItemAppletsBinding>inflateInternal(inflater, R.layout.home_item_applets, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeItemAppletsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeItemAppletsBinding bind(@NonNull View view) {
    return (HomeItemAppletsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_item_applets);
  }
}
