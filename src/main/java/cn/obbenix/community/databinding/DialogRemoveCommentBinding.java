package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRemoveCommentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvRemove;

  @NonNull
  public final android.widget.TextView tvCancel;

  protected DialogRemoveCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvRemove, android.widget.TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRemove = tvRemove;
    this.tvCancel = tvCancel;
  }
}
