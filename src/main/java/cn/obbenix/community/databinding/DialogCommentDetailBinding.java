package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCommentDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout clRoot;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final cn.obbenix.ui.weights.AxzUserHeadView avatar;

  @NonNull
  public final android.widget.TextView tvNickname;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final cn.obbenix.community.widget.AudioPlayView voiceView;

  @NonNull
  public final android.widget.TextView tvTimeLocation;

  @NonNull
  public final android.widget.TextView iconLike;

  @NonNull
  public final android.widget.TextView tvReplyCount;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView edSearch;

  @NonNull
  public final android.widget.ImageView ivVoice;

  protected DialogCommentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout clRoot, android.widget.ImageView ivClose, cn.obbenix.ui.weights.AxzUserHeadView avatar, android.widget.TextView tvNickname, android.widget.TextView tvContent, cn.obbenix.community.widget.AudioPlayView voiceView, android.widget.TextView tvTimeLocation, android.widget.TextView iconLike, android.widget.TextView tvReplyCount, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView edSearch, android.widget.ImageView ivVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivClose = ivClose;
    this.avatar = avatar;
    this.tvNickname = tvNickname;
    this.tvContent = tvContent;
    this.voiceView = voiceView;
    this.tvTimeLocation = tvTimeLocation;
    this.iconLike = iconLike;
    this.tvReplyCount = tvReplyCount;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.edSearch = edSearch;
    this.ivVoice = ivVoice;
  }
}
