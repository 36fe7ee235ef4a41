package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

public abstract class ResourcesDialogCommSelectBinding extends ViewDataBinding {
  protected ResourcesDialogCommSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ResourcesDialogCommSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ResourcesDialogCommSelectBinding>inflateInternal(inflater, R.layout.resources_dialog_comm_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResourcesDialogCommSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ResourcesDialogCommSelectBinding bind(@NonNull View view) {
    return (ResourcesDialogCommSelectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.resources_dialog_comm_select);
  }
}
