package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

public abstract class WorkbenchRecycleEmptyBinding extends ViewDataBinding {
  protected WorkbenchRecycleEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WorkbenchRecycleEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<WorkbenchRecycleEmptyBinding>inflateInternal(inflater, R.layout.workbench_recycle_empty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WorkbenchRecycleEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WorkbenchRecycleEmptyBinding bind(@NonNull View view) {
    return (WorkbenchRecycleEmptyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.workbench_recycle_empty);
  }
}
