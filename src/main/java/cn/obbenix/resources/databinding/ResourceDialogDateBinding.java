package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

public abstract class ResourceDialogDateBinding extends ViewDataBinding {
  protected ResourceDialogDateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ResourceDialogDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ResourceDialogDateBinding>inflateInternal(inflater, R.layout.resource_dialog_date, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResourceDialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ResourceDialogDateBinding bind(@NonNull View view) {
    return (ResourceDialogDateBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.resource_dialog_date);
  }
}
