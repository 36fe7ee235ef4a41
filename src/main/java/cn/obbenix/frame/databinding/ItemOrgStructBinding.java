package cn.obbenix.frame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ItemOrgStructBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final TextView nameTv;

  protected ItemOrgStructBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrowRight, TextView countTv, TextView descTv, ImageView iconIv, LinearLayout labelContainer, TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowRight = arrowRight;
    this.countTv = countTv;
    this.descTv = descTv;
    this.iconIv = iconIv;
    this.labelContainer = labelContainer;
    this.nameTv = nameTv;
  }
}
