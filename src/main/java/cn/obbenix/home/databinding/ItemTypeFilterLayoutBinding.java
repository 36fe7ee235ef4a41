package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.obbenix.home.pojo.FilterTypeBean;

import cn.obbenix.home.R;

public abstract class ItemTypeFilterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameTv;

  @Nullable
  protected FilterTypeBean mData;

  protected ItemTypeFilterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTv = nameTv;
  }

  public abstract void setData(@Nullable FilterTypeBean data);

  @Nullable
  public FilterTypeBean getData() {
    return mData;
  }

  @NonNull
  public static ItemTypeFilterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemTypeFilterLayoutBinding>inflateInternal(inflater, R.layout.item_type_filter_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTypeFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTypeFilterLayoutBinding bind(@NonNull View view) {
    return (ItemTypeFilterLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_type_filter_layout);
  }
}
