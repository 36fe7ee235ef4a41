package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.home.R;

public abstract class ItemHomeManageCountBinding extends ViewDataBinding {
  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView titleTv;

  protected ItemHomeManageCountBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView countTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTv = countTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ItemHomeManageCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemHomeManageCountBinding>inflateInternal(inflater, R.layout.item_home_manage_count, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeManageCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHomeManageCountBinding bind(@NonNull View view) {
    return (ItemHomeManageCountBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_manage_count);
  }
}
