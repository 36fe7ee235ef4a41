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

import cn.obbenix.home.R;

public abstract class ItemWorkbenchAppsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView freeTrialImg;

  protected ItemWorkbenchAppsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView appIcon, TextView appName, ImageView freeTrialImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.appName = appName;
    this.freeTrialImg = freeTrialImg;
  }

  @NonNull
  public static ItemWorkbenchAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemWorkbenchAppsBinding>inflateInternal(inflater, R.layout.item_workbench_apps, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWorkbenchAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWorkbenchAppsBinding bind(@NonNull View view) {
    return (ItemWorkbenchAppsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_workbench_apps);
  }
}
