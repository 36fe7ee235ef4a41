package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.home.R;

public abstract class HomeWorkspaceChoiceDialogBinding extends ViewDataBinding {
  protected HomeWorkspaceChoiceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomeWorkspaceChoiceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<HomeWorkspaceChoiceDialogBinding>inflateInternal(inflater, R.layout.home_workspace_choice_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeWorkspaceChoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeWorkspaceChoiceDialogBinding bind(@NonNull View view) {
    return (HomeWorkspaceChoiceDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_workspace_choice_dialog);
  }
}
