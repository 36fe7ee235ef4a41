package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.home.R;

public abstract class ItemMenuEnterpriseBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  protected ItemMenuEnterpriseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  @NonNull
  public static ItemMenuEnterpriseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemMenuEnterpriseBinding>inflateInternal(inflater, R.layout.item_menu_enterprise, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMenuEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMenuEnterpriseBinding bind(@NonNull View view) {
    return (ItemMenuEnterpriseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_menu_enterprise);
  }
}
