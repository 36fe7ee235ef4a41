package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.home.R;

public abstract class LayoutHomeGuideBubbleBinding extends ViewDataBinding {
  protected LayoutHomeGuideBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutHomeGuideBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutHomeGuideBubbleBinding>inflateInternal(inflater, R.layout.layout_home_guide_bubble, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHomeGuideBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutHomeGuideBubbleBinding bind(@NonNull View view) {
    return (LayoutHomeGuideBubbleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_home_guide_bubble);
  }
}
