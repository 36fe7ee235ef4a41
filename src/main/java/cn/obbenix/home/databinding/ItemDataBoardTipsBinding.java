package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.home.R;

public abstract class ItemDataBoardTipsBinding extends ViewDataBinding {
  protected ItemDataBoardTipsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemDataBoardTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemDataBoardTipsBinding>inflateInternal(inflater, R.layout.item_data_board_tips, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDataBoardTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDataBoardTipsBinding bind(@NonNull View view) {
    return (ItemDataBoardTipsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_data_board_tips);
  }
}
