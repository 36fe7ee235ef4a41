package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPublishSelectTypeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView take;

  @NonNull
  public final android.widget.TextView voice;

  @NonNull
  public final android.widget.ImageView ivClose;

  protected DialogPublishSelectTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView take, android.widget.TextView voice, android.widget.ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.take = take;
    this.voice = voice;
    this.ivClose = ivClose;
  }
}
