package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

public abstract class ResourcesCustomImagePreviewBinding extends ViewDataBinding {
  protected ResourcesCustomImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ResourcesCustomImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ResourcesCustomImagePreviewBinding>inflateInternal(inflater, R.layout.resources_custom_image_preview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResourcesCustomImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ResourcesCustomImagePreviewBinding bind(@NonNull View view) {
    return (ResourcesCustomImagePreviewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.resources_custom_image_preview);
  }
}
