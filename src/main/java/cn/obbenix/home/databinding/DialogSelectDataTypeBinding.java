package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obbenix.home.R;

public abstract class DialogSelectDataTypeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout closeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  protected DialogSelectDataTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout closeLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeLayout = closeLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DialogSelectDataTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogSelectDataTypeBinding>inflateInternal(inflater, R.layout.dialog_select_data_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectDataTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSelectDataTypeBinding bind(@NonNull View view) {
    return (DialogSelectDataTypeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_select_data_type);
  }
}
