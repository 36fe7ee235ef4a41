package cn.obbenix.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.obbenix.nim.R;

public abstract class NimActivityRemoteAssistSessionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnCallingHangup;

  @NonNull
  public final android.widget.ImageView btnHangup;

  @NonNull
  public final android.widget.TextView btnPip;

  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.ImageView ivMicIcon;

  @NonNull
  public final android.widget.ImageView ivPipAvatar;

  @NonNull
  public final android.widget.LinearLayout layoutBottomBar;

  @NonNull
  public final android.widget.LinearLayout layoutCallingActions;

  @NonNull
  public final android.widget.LinearLayout layoutHangupAction;

  @NonNull
  public final android.widget.LinearLayout layoutMicAction;

  @NonNull
  public final android.widget.LinearLayout layoutPipWaiting;

  @NonNull
  public final android.widget.FrameLayout layoutSessionRoot;

  @NonNull
  public final android.widget.LinearLayout layoutTopBar;

  @NonNull
  public final android.widget.LinearLayout layoutWaitingContent;

  @NonNull
  public final android.widget.ProgressBar progressLoading;

  @NonNull
  public final android.widget.TextView tvAvatarInitial;

  @NonNull
  public final android.widget.TextView tvCallStatus;

  @NonNull
  public final android.widget.TextView tvMicLabel;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPipAvatarInitial;

  @NonNull
  public final android.widget.TextView tvPipStatus;

  @NonNull
  public final android.widget.TextView tvTimer;

  @NonNull
  public final android.widget.TextView tvWaitingHint;

  @NonNull
  public final com.netease.lava.nertc.sdk.video.NERtcVideoView videoRemoteScreen;

  @NonNull
  public final android.view.View viewBottomMask;

  @NonNull
  public final android.view.View viewTopMask;

  @NonNull
  public final android.widget.FrameLayout waitingContainer;

  protected NimActivityRemoteAssistSessionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnCallingHangup, android.widget.ImageView btnHangup, android.widget.TextView btnPip, android.widget.ImageView ivAvatar, android.widget.ImageView ivMicIcon, android.widget.ImageView ivPipAvatar, android.widget.LinearLayout layoutBottomBar, android.widget.LinearLayout layoutCallingActions, android.widget.LinearLayout layoutHangupAction, android.widget.LinearLayout layoutMicAction, android.widget.LinearLayout layoutPipWaiting, android.widget.FrameLayout layoutSessionRoot, android.widget.LinearLayout layoutTopBar, android.widget.LinearLayout layoutWaitingContent, android.widget.ProgressBar progressLoading, android.widget.TextView tvAvatarInitial, android.widget.TextView tvCallStatus, android.widget.TextView tvMicLabel, android.widget.TextView tvName, android.widget.TextView tvPipAvatarInitial, android.widget.TextView tvPipStatus, android.widget.TextView tvTimer, android.widget.TextView tvWaitingHint, com.netease.lava.nertc.sdk.video.NERtcVideoView videoRemoteScreen, android.view.View viewBottomMask, android.view.View viewTopMask, android.widget.FrameLayout waitingContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCallingHangup = btnCallingHangup;
    this.btnHangup = btnHangup;
    this.btnPip = btnPip;
    this.ivAvatar = ivAvatar;
    this.ivMicIcon = ivMicIcon;
    this.ivPipAvatar = ivPipAvatar;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutCallingActions = layoutCallingActions;
    this.layoutHangupAction = layoutHangupAction;
    this.layoutMicAction = layoutMicAction;
    this.layoutPipWaiting = layoutPipWaiting;
    this.layoutSessionRoot = layoutSessionRoot;
    this.layoutTopBar = layoutTopBar;
    this.layoutWaitingContent = layoutWaitingContent;
    this.progressLoading = progressLoading;
    this.tvAvatarInitial = tvAvatarInitial;
    this.tvCallStatus = tvCallStatus;
    this.tvMicLabel = tvMicLabel;
    this.tvName = tvName;
    this.tvPipAvatarInitial = tvPipAvatarInitial;
    this.tvPipStatus = tvPipStatus;
    this.tvTimer = tvTimer;
    this.tvWaitingHint = tvWaitingHint;
    this.videoRemoteScreen = videoRemoteScreen;
    this.viewBottomMask = viewBottomMask;
    this.viewTopMask = viewTopMask;
    this.waitingContainer = waitingContainer;
  }

  @NonNull
  public static NimActivityRemoteAssistSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<NimActivityRemoteAssistSessionBinding>inflateInternal(inflater, R.layout.nim_activity_remote_assist_session, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static NimActivityRemoteAssistSessionBinding bind(@NonNull View view) {
    return (NimActivityRemoteAssistSessionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.nim_activity_remote_assist_session);
  }
}
