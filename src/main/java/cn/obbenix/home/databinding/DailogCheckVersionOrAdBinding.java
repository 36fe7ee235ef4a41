package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;

import cn.obbenix.home.R;

public abstract class DailogCheckVersionOrAdBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView contentLayout;

  @NonNull
  public final AppCompatImageView ivDismiss;

  protected DailogCheckVersionOrAdBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView contentLayout, AppCompatImageView ivDismiss) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.ivDismiss = ivDismiss;
  }

  @NonNull
  public static DailogCheckVersionOrAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DailogCheckVersionOrAdBinding>inflateInternal(inflater, R.layout.dailog_check_version_or_ad, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DailogCheckVersionOrAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DailogCheckVersionOrAdBinding bind(@NonNull View view) {
    return (DailogCheckVersionOrAdBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dailog_check_version_or_ad);
  }
}
