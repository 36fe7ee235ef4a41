package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemImageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPic;

  protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
  }
}
