package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.home.R;

public abstract class ItemEnterpriseMultiLevelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView tvName;

  protected ItemEnterpriseMultiLevelBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrow, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemEnterpriseMultiLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemEnterpriseMultiLevelBinding>inflateInternal(inflater, R.layout.item_enterprise_multi_level, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEnterpriseMultiLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemEnterpriseMultiLevelBinding bind(@NonNull View view) {
    return (ItemEnterpriseMultiLevelBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_enterprise_multi_level);
  }
}
