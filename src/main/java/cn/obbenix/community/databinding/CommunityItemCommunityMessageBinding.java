package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CommunityItemCommunityMessageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.widget.TextView tvNickName;

  @NonNull
  public final android.view.View vRead;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvComment;

  @NonNull
  public final cn.obbenix.community.widget.CommunityTypeIcon vContent;

  protected CommunityItemCommunityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView avatar, android.widget.TextView tvNickName, android.view.View vRead, android.widget.TextView tvContent, android.widget.TextView tvComment, cn.obbenix.community.widget.CommunityTypeIcon vContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.tvNickName = tvNickName;
    this.vRead = vRead;
    this.tvContent = tvContent;
    this.tvComment = tvComment;
    this.vContent = vContent;
  }
}
