package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.home.R;

public abstract class ItemCustomDataBoardChildBinding extends ViewDataBinding {
  protected ItemCustomDataBoardChildBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCustomDataBoardChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemCustomDataBoardChildBinding>inflateInternal(inflater, R.layout.item_custom_data_board_child, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCustomDataBoardChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCustomDataBoardChildBinding bind(@NonNull View view) {
    return (ItemCustomDataBoardChildBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_custom_data_board_child);
  }
}
