package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

public abstract class ResourcesLayoutPendingEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEmpty;

  protected ResourcesLayoutPendingEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static ResourcesLayoutPendingEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ResourcesLayoutPendingEmptyBinding>inflateInternal(inflater, R.layout.resources_layout_pending_empty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResourcesLayoutPendingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ResourcesLayoutPendingEmptyBinding bind(@NonNull View view) {
    return (ResourcesLayoutPendingEmptyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.resources_layout_pending_empty);
  }
}
