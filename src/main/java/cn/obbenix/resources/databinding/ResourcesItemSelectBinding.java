package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

public abstract class ResourcesItemSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivSelected;

  protected ResourcesItemSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, ImageView ivSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.ivSelected = ivSelected;
  }

  @NonNull
  public static ResourcesItemSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ResourcesItemSelectBinding>inflateInternal(inflater, R.layout.resources_item_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResourcesItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ResourcesItemSelectBinding bind(@NonNull View view) {
    return (ResourcesItemSelectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.resources_item_select);
  }
}
