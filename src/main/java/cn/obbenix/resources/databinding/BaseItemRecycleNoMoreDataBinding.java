package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

public abstract class BaseItemRecycleNoMoreDataBinding extends ViewDataBinding {
  protected BaseItemRecycleNoMoreDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BaseItemRecycleNoMoreDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BaseItemRecycleNoMoreDataBinding>inflateInternal(inflater, R.layout.base_item_recycle_no_more_data, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseItemRecycleNoMoreDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseItemRecycleNoMoreDataBinding bind(@NonNull View view) {
    return (BaseItemRecycleNoMoreDataBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.base_item_recycle_no_more_data);
  }
}
