package cn.obbenix.frame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemAppsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView tvBadge;

  protected ItemAppsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivLogo, TextView nameText, TextView tvBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.nameText = nameText;
    this.tvBadge = tvBadge;
  }
}
