package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCommuntiyGuidanceItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  protected DialogCommuntiyGuidanceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
