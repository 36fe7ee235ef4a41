package cn.obbenix.setting.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** activity_no_internet binds no view or variable: the layout alone makes up the screen. */
public abstract class ActivityNoInternetBinding extends ViewDataBinding {
  protected ActivityNoInternetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
