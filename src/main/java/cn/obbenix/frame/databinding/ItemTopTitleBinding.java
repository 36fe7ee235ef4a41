package cn.obbenix.frame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemTopTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView titleTv;

  protected ItemTopTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageArrow, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageArrow = imageArrow;
    this.titleTv = titleTv;
  }
}
