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

public abstract class ResourcesLayoutPendingHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView lookAllPending;

  @NonNull
  public final TextView pendingBadge;

  protected ResourcesLayoutPendingHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView lookAllPending, TextView pendingBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lookAllPending = lookAllPending;
    this.pendingBadge = pendingBadge;
  }

  @NonNull
  public static ResourcesLayoutPendingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ResourcesLayoutPendingHeaderBinding>inflateInternal(inflater, R.layout.resources_layout_pending_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResourcesLayoutPendingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ResourcesLayoutPendingHeaderBinding bind(@NonNull View view) {
    return (ResourcesLayoutPendingHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.resources_layout_pending_header);
  }
}
