package cn.obbenix.frame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

public abstract class ItemConstactsBottomBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomText;

  protected ItemConstactsBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bottomText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomText = bottomText;
  }
}
