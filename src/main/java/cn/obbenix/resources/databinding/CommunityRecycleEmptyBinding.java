package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

public abstract class CommunityRecycleEmptyBinding extends ViewDataBinding {
  protected CommunityRecycleEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CommunityRecycleEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CommunityRecycleEmptyBinding>inflateInternal(inflater, R.layout.community_recycle_empty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityRecycleEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommunityRecycleEmptyBinding bind(@NonNull View view) {
    return (CommunityRecycleEmptyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.community_recycle_empty);
  }
}
