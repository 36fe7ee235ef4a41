package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

public abstract class TallyRecycleEmptyTallyBinding extends ViewDataBinding {
  protected TallyRecycleEmptyTallyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TallyRecycleEmptyTallyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TallyRecycleEmptyTallyBinding>inflateInternal(inflater, R.layout.tally_recycle_empty_tally, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TallyRecycleEmptyTallyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TallyRecycleEmptyTallyBinding bind(@NonNull View view) {
    return (TallyRecycleEmptyTallyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tally_recycle_empty_tally);
  }
}
