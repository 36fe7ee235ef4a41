package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import cn.obbenix.ui.weights.AxzButton;
import cn.obbenix.ui.weights.AxzTitleBar;

import cn.obbenix.home.R;

public abstract class ActivityCustomCoreDataBinding extends ViewDataBinding {
  @NonNull
  public final AxzButton confirmBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AxzButton resetBtn;

  @NonNull
  public final AxzTitleBar titleBar;

  protected ActivityCustomCoreDataBinding(Object _bindingComponent, View _root, int _localFieldCount, AxzButton confirmBtn, RecyclerView recyclerView, AxzButton resetBtn, AxzTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmBtn = confirmBtn;
    this.recyclerView = recyclerView;
    this.resetBtn = resetBtn;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityCustomCoreDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityCustomCoreDataBinding>inflateInternal(inflater, R.layout.activity_custom_core_data, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCustomCoreDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCustomCoreDataBinding bind(@NonNull View view) {
    return (ActivityCustomCoreDataBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_custom_core_data);
  }
}
