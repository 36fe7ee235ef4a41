package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

public abstract class ResourcesLayoutBottomButtonBinding extends ViewDataBinding {
  protected ResourcesLayoutBottomButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ResourcesLayoutBottomButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
    return ViewDataBinding.<ResourcesLayoutBottomButtonBinding>inflateInternal(inflater, R.layout.resources_layout_bottom_button, root, true, DataBindingUtil.getDefaultComponent());
  }

  public static ResourcesLayoutBottomButtonBinding bind(@NonNull View view) {
    return (ResourcesLayoutBottomButtonBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.resources_layout_bottom_button);
  }
}
