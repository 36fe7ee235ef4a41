package cn.obbenix.frame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemAddressBookOrgTreeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView expandIv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final View indentView;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView nameTv;

  protected ItemAddressBookOrgTreeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView expandIv, ImageView iconIv, View indentView, TextView labelTv, TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandIv = expandIv;
    this.iconIv = iconIv;
    this.indentView = indentView;
    this.labelTv = labelTv;
    this.nameTv = nameTv;
  }
}
