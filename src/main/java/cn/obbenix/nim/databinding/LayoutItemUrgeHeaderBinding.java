package cn.obbenix.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.R;

public abstract class LayoutItemUrgeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBadge;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPreview;

  @NonNull
  public final android.widget.TextView tvTime;

  protected LayoutItemUrgeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvBadge, android.widget.TextView tvName, android.widget.TextView tvPreview, android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBadge = tvBadge;
    this.tvName = tvName;
    this.tvPreview = tvPreview;
    this.tvTime = tvTime;
  }

  @NonNull
  public static LayoutItemUrgeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutItemUrgeHeaderBinding>inflateInternal(inflater, R.layout.layout_item_urge_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutItemUrgeHeaderBinding bind(@NonNull View view) {
    return (LayoutItemUrgeHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_item_urge_header);
  }
}
