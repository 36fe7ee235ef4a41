package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obbenix.home.R;

public abstract class DialogHomeManageCountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvTitle;

  protected DialogHomeManageCountBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, RecyclerView recycler, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recycler = recycler;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogHomeManageCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogHomeManageCountBinding>inflateInternal(inflater, R.layout.dialog_home_manage_count, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogHomeManageCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogHomeManageCountBinding bind(@NonNull View view) {
    return (DialogHomeManageCountBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_home_manage_count);
  }
}
