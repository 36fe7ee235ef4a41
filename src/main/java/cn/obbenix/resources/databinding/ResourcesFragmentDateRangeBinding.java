package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

public abstract class ResourcesFragmentDateRangeBinding extends ViewDataBinding {
  protected ResourcesFragmentDateRangeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ResourcesFragmentDateRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ResourcesFragmentDateRangeBinding>inflateInternal(inflater, R.layout.resources_fragment_date_range, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResourcesFragmentDateRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ResourcesFragmentDateRangeBinding bind(@NonNull View view) {
    return (ResourcesFragmentDateRangeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.resources_fragment_date_range);
  }
}
