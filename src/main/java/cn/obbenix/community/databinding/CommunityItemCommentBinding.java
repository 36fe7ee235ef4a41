package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CommunityItemCommentBinding extends ViewDataBinding {
  @NonNull
  public final cn.obbenix.ui.weights.AxzUserHeadView avatar;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvCommentContent;

  @NonNull
  public final cn.obbenix.community.widget.AudioPlayView votieLl;

  @NonNull
  public final android.widget.TextView tvTimeAndAddress;

  @NonNull
  public final android.widget.FrameLayout viewLike;

  @NonNull
  public final android.widget.TextView iconLike;

  protected CommunityItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.obbenix.ui.weights.AxzUserHeadView avatar, android.widget.TextView tvName, android.widget.TextView tvCommentContent, cn.obbenix.community.widget.AudioPlayView votieLl, android.widget.TextView tvTimeAndAddress, android.widget.FrameLayout viewLike, android.widget.TextView iconLike) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.tvName = tvName;
    this.tvCommentContent = tvCommentContent;
    this.votieLl = votieLl;
    this.tvTimeAndAddress = tvTimeAndAddress;
    this.viewLike = viewLike;
    this.iconLike = iconLike;
  }
}
