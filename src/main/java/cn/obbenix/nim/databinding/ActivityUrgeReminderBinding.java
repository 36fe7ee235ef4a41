package cn.obbenix.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.R;

public abstract class ActivityUrgeReminderBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final cn.obbenix.ui.weights.AxzTitleBar titleBar;

  protected ActivityUrgeReminderBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout, cn.obbenix.ui.weights.AxzTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityUrgeReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityUrgeReminderBinding>inflateInternal(inflater, R.layout.activity_urge_reminder, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUrgeReminderBinding bind(@NonNull View view) {
    return (ActivityUrgeReminderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_urge_reminder);
  }
}
