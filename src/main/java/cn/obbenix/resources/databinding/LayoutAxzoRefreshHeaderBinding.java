package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

public abstract class LayoutAxzoRefreshHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final TextView tvRefresh;

  protected LayoutAxzoRefreshHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivRefresh, TextView tvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRefresh = ivRefresh;
    this.tvRefresh = tvRefresh;
  }

  @NonNull
  public static LayoutAxzoRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutAxzoRefreshHeaderBinding>inflateInternal(inflater, R.layout.layout_axzo_refresh_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAxzoRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAxzoRefreshHeaderBinding bind(@NonNull View view) {
    return (LayoutAxzoRefreshHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_axzo_refresh_header);
  }
}
