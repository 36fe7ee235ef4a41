package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

public abstract class TeamDialogTipCommonBinding extends ViewDataBinding {
  protected TeamDialogTipCommonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TeamDialogTipCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TeamDialogTipCommonBinding>inflateInternal(inflater, R.layout.team_dialog_tip_common, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TeamDialogTipCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TeamDialogTipCommonBinding bind(@NonNull View view) {
    return (TeamDialogTipCommonBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.team_dialog_tip_common);
  }
}
