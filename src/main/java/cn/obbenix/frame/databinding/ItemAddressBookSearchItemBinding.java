package cn.obbenix.frame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ItemAddressBookSearchItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView subLabelTv;

  @NonNull
  public final TextView subTitleTv;

  protected ItemAddressBookSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarIv, ImageView ivIcon, LinearLayout labelContainer, TextView nameTv, TextView subLabelTv, TextView subTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.ivIcon = ivIcon;
    this.labelContainer = labelContainer;
    this.nameTv = nameTv;
    this.subLabelTv = subLabelTv;
    this.subTitleTv = subTitleTv;
  }
}
