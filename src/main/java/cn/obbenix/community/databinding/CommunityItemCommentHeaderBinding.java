package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CommunityItemCommentHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCommentCount;

  protected CommunityItemCommentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvCommentCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCommentCount = tvCommentCount;
  }
}
