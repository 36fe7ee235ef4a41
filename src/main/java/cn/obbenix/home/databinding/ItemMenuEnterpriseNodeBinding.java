package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.home.R;

public abstract class ItemMenuEnterpriseNodeBinding extends ViewDataBinding {
  protected ItemMenuEnterpriseNodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemMenuEnterpriseNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemMenuEnterpriseNodeBinding>inflateInternal(inflater, R.layout.item_menu_enterprise_node, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMenuEnterpriseNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMenuEnterpriseNodeBinding bind(@NonNull View view) {
    return (ItemMenuEnterpriseNodeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_menu_enterprise_node);
  }
}
