package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import cn.obbenix.ui.weights.AxzButton;

import cn.obbenix.home.R;

public abstract class DialogDataBoardTipsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeLayout;

  @NonNull
  public final AxzButton okBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  protected DialogDataBoardTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView closeLayout, AxzButton okBtn, RecyclerView recyclerView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeLayout = closeLayout;
    this.okBtn = okBtn;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @NonNull
  public static DialogDataBoardTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogDataBoardTipsBinding>inflateInternal(inflater, R.layout.dialog_data_board_tips, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDataBoardTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDataBoardTipsBinding bind(@NonNull View view) {
    return (DialogDataBoardTipsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_data_board_tips);
  }
}
