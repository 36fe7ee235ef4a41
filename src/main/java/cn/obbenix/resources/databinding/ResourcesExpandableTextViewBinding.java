package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

public abstract class ResourcesExpandableTextViewBinding extends ViewDataBinding {
  protected ResourcesExpandableTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ResourcesExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ResourcesExpandableTextViewBinding>inflateInternal(inflater, R.layout.resources_expandable_text_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResourcesExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ResourcesExpandableTextViewBinding bind(@NonNull View view) {
    return (ResourcesExpandableTextViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.resources_expandable_text_view);
  }
}
