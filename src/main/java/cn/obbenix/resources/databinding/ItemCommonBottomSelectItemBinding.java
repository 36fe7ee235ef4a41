package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

public abstract class ItemCommonBottomSelectItemBinding extends ViewDataBinding {
  protected ItemCommonBottomSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCommonBottomSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemCommonBottomSelectItemBinding>inflateInternal(inflater, R.layout.item_common_bottom_select_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommonBottomSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCommonBottomSelectItemBinding bind(@NonNull View view) {
    return (ItemCommonBottomSelectItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_common_bottom_select_item);
  }
}
