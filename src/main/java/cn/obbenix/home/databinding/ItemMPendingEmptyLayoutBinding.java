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

public abstract class ItemMPendingEmptyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionBtn;

  @NonNull
  public final TextView emptyTv;

  protected ItemMPendingEmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionBtn, TextView emptyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBtn = actionBtn;
    this.emptyTv = emptyTv;
  }

  @NonNull
  public static ItemMPendingEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemMPendingEmptyLayoutBinding>inflateInternal(inflater, R.layout.item_m_pending_empty_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMPendingEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMPendingEmptyLayoutBinding bind(@NonNull View view) {
    return (ItemMPendingEmptyLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_m_pending_empty_layout);
  }
}
