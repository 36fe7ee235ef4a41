package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obbenix.home.R;

public abstract class FragmentWorkbenchV3Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  protected FragmentWorkbenchV3Binding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentWorkbenchV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentWorkbenchV3Binding>inflateInternal(inflater, R.layout.fragment_workbench_v3, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWorkbenchV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWorkbenchV3Binding bind(@NonNull View view) {
    return (FragmentWorkbenchV3Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_workbench_v3);
  }
}
