package cn.obbenix.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.R;

public abstract class LayoutItemUrgeReminderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flAvatar5;

  @NonNull
  public final android.widget.ImageView ivAvatar1;

  @NonNull
  public final android.widget.ImageView ivAvatar2;

  @NonNull
  public final android.widget.ImageView ivAvatar3;

  @NonNull
  public final android.widget.ImageView ivAvatar4;

  @NonNull
  public final android.widget.ImageView ivAvatar5;

  @NonNull
  public final android.widget.LinearLayout llAvatars;

  @NonNull
  public final android.widget.TextView tvAvatarMore;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvHandle;

  @NonNull
  public final android.widget.TextView tvSender;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvUrgeTimes;

  protected LayoutItemUrgeReminderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flAvatar5, android.widget.ImageView ivAvatar1, android.widget.ImageView ivAvatar2, android.widget.ImageView ivAvatar3, android.widget.ImageView ivAvatar4, android.widget.ImageView ivAvatar5, android.widget.LinearLayout llAvatars, android.widget.TextView tvAvatarMore, android.widget.TextView tvContent, android.widget.TextView tvHandle, android.widget.TextView tvSender, android.widget.TextView tvTime, android.widget.TextView tvTitle, android.widget.TextView tvUrgeTimes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAvatar5 = flAvatar5;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivAvatar4 = ivAvatar4;
    this.ivAvatar5 = ivAvatar5;
    this.llAvatars = llAvatars;
    this.tvAvatarMore = tvAvatarMore;
    this.tvContent = tvContent;
    this.tvHandle = tvHandle;
    this.tvSender = tvSender;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUrgeTimes = tvUrgeTimes;
  }

  @NonNull
  public static LayoutItemUrgeReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutItemUrgeReminderBinding>inflateInternal(inflater, R.layout.layout_item_urge_reminder, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutItemUrgeReminderBinding bind(@NonNull View view) {
    return (LayoutItemUrgeReminderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_item_urge_reminder);
  }
}
