package cn.obbenix.app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.app.login.R;

public abstract class ActivitySelectRoleV2Binding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycler;

  @NonNull
  public final com.zenletor.core.widget.TitleBar titleBar;

  protected ActivitySelectRoleV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recycler,
      com.zenletor.core.widget.TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivitySelectRoleV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySelectRoleV2Binding>inflateInternal(inflater, R.layout.activity_select_role_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySelectRoleV2Binding bind(@NonNull View view) {
    return (ActivitySelectRoleV2Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_select_role_v2);
  }
}
