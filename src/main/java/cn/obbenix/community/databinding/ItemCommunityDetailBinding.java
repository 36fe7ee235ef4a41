package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCommunityDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llStatus;

  @NonNull
  public final cn.obbenix.community.widget.AxzExpandableTextView textContent;

  @NonNull
  public final cn.obbenix.community.widget.AudioPlayView audioView;

  @NonNull
  public final android.widget.FrameLayout flMedia;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @NonNull
  public final android.widget.ImageView ivPlay;

  @NonNull
  public final android.widget.TextView tvPageIndex;

  @NonNull
  public final me.relex.circleindicator.CircleIndicator3 indicator;

  @NonNull
  public final android.widget.TextView tvAddress;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.LinearLayout llShare;

  @NonNull
  public final android.widget.TextView tvShare;

  @NonNull
  public final android.widget.TextView tvComment;

  @NonNull
  public final android.widget.LinearLayout llLike;

  @NonNull
  public final android.widget.ImageView ivLike;

  @NonNull
  public final android.widget.TextView tvLikeCount;

  protected ItemCommunityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llStatus, cn.obbenix.community.widget.AxzExpandableTextView textContent, cn.obbenix.community.widget.AudioPlayView audioView, android.widget.FrameLayout flMedia, androidx.viewpager2.widget.ViewPager2 viewPager, android.widget.ImageView ivPlay, android.widget.TextView tvPageIndex, me.relex.circleindicator.CircleIndicator3 indicator, android.widget.TextView tvAddress, android.widget.TextView tvTime, android.widget.LinearLayout llShare, android.widget.TextView tvShare, android.widget.TextView tvComment, android.widget.LinearLayout llLike, android.widget.ImageView ivLike, android.widget.TextView tvLikeCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llStatus = llStatus;
    this.textContent = textContent;
    this.audioView = audioView;
    this.flMedia = flMedia;
    this.viewPager = viewPager;
    this.ivPlay = ivPlay;
    this.tvPageIndex = tvPageIndex;
    this.indicator = indicator;
    this.tvAddress = tvAddress;
    this.tvTime = tvTime;
    this.llShare = llShare;
    this.tvShare = tvShare;
    this.tvComment = tvComment;
    this.llLike = llLike;
    this.ivLike = ivLike;
    this.tvLikeCount = tvLikeCount;
  }
}
