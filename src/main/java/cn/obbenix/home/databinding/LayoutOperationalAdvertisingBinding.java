package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.home.R;

public abstract class LayoutOperationalAdvertisingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAd;

  protected LayoutOperationalAdvertisingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAd = ivAd;
  }

  @NonNull
  public static LayoutOperationalAdvertisingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutOperationalAdvertisingBinding>inflateInternal(inflater, R.layout.layout_operational_advertising, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutOperationalAdvertisingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutOperationalAdvertisingBinding bind(@NonNull View view) {
    return (LayoutOperationalAdvertisingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_operational_advertising);
  }
}
