package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutCommentMoreBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvLoadMoreComment;

  protected LayoutCommentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvLoadMoreComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLoadMoreComment = tvLoadMoreComment;
  }
}
