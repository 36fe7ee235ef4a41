package cn.obbenix.smart_robot.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutReasonMessageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView deepThinkTitleTv;

  @NonNull
  public final android.widget.TextView deepThinkContentTv;

  protected LayoutReasonMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView deepThinkTitleTv,
      android.widget.TextView deepThinkContentTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deepThinkTitleTv = deepThinkTitleTv;
    this.deepThinkContentTv = deepThinkContentTv;
  }
}
