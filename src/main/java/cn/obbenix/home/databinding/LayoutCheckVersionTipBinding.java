package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.home.R;

public abstract class LayoutCheckVersionTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvVersion;

  protected LayoutCheckVersionTipBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnUpdate, TextView tvContent, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.tvContent = tvContent;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static LayoutCheckVersionTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutCheckVersionTipBinding>inflateInternal(inflater, R.layout.layout_check_version_tip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCheckVersionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCheckVersionTipBinding bind(@NonNull View view) {
    return (LayoutCheckVersionTipBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_check_version_tip);
  }
}
