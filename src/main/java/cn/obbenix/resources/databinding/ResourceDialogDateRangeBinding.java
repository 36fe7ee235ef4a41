package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

public abstract class ResourceDialogDateRangeBinding extends ViewDataBinding {
  protected ResourceDialogDateRangeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ResourceDialogDateRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ResourceDialogDateRangeBinding>inflateInternal(inflater, R.layout.resource_dialog_date_range, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResourceDialogDateRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ResourceDialogDateRangeBinding bind(@NonNull View view) {
    return (ResourceDialogDateRangeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.resource_dialog_date_range);
  }
}
