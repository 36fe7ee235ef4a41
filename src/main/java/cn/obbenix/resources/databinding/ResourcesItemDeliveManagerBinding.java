package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

public abstract class ResourcesItemDeliveManagerBinding extends ViewDataBinding {
  protected ResourcesItemDeliveManagerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ResourcesItemDeliveManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ResourcesItemDeliveManagerBinding>inflateInternal(inflater, R.layout.resources_item_delive_manager, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResourcesItemDeliveManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ResourcesItemDeliveManagerBinding bind(@NonNull View view) {
    return (ResourcesItemDeliveManagerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.resources_item_delive_manager);
  }
}
