package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

public abstract class LayoutAxzoLabelViewBinding extends ViewDataBinding {
  protected LayoutAxzoLabelViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutAxzoLabelViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
    return ViewDataBinding.<LayoutAxzoLabelViewBinding>inflateInternal(inflater, R.layout.layout_axzo_label_view, root, true, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutAxzoLabelViewBinding bind(@NonNull View view) {
    return (LayoutAxzoLabelViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_axzo_label_view);
  }
}
