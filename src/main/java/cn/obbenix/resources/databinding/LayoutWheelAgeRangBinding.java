package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

public abstract class LayoutWheelAgeRangBinding extends ViewDataBinding {
  protected LayoutWheelAgeRangBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutWheelAgeRangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutWheelAgeRangBinding>inflateInternal(inflater, R.layout.layout_wheel_age_rang, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWheelAgeRangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutWheelAgeRangBinding bind(@NonNull View view) {
    return (LayoutWheelAgeRangBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_wheel_age_rang);
  }
}
