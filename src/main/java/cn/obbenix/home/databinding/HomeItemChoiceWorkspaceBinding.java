package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.home.R;

public abstract class HomeItemChoiceWorkspaceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView nameTv;

  protected HomeItemChoiceWorkspaceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTv = nameTv;
  }

  @NonNull
  public static HomeItemChoiceWorkspaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<HomeItemChoiceWorkspaceBinding>inflateInternal(inflater, R.layout.home_item_choice_workspace, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeItemChoiceWorkspaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeItemChoiceWorkspaceBinding bind(@NonNull View view) {
    return (HomeItemChoiceWorkspaceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_item_choice_workspace);
  }
}
