package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

public abstract class LayoutAxzoTabViewBinding extends ViewDataBinding {
  protected LayoutAxzoTabViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutAxzoTabViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
    return ViewDataBinding.<LayoutAxzoTabViewBinding>inflateInternal(inflater, R.layout.layout_axzo_tab_view, root, true, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutAxzoTabViewBinding bind(@NonNull View view) {
    return (LayoutAxzoTabViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_axzo_tab_view);
  }
}
