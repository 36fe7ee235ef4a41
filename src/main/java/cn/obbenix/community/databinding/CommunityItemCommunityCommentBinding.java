package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CommunityItemCommunityCommentBinding extends ViewDataBinding {
  @NonNull
  public final cn.obbenix.ui.weights.AxzUserHeadView avatar;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvCommentContent;

  @NonNull
  public final android.widget.TextView tvTimeAndAddress;

  @NonNull
  public final android.widget.TextView iconLike;

  @NonNull
  public final android.widget.TextView tvMore;

  protected CommunityItemCommunityCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.obbenix.ui.weights.AxzUserHeadView avatar, android.widget.TextView tvName, android.widget.TextView tvCommentContent, android.widget.TextView tvTimeAndAddress, android.widget.TextView iconLike, android.widget.TextView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.tvName = tvName;
    this.tvCommentContent = tvCommentContent;
    this.tvTimeAndAddress = tvTimeAndAddress;
    this.iconLike = iconLike;
    this.tvMore = tvMore;
  }
}
