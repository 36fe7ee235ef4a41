package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCommuntiyUserHomePageBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View statusBarView;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final android.widget.LinearLayout topBarLayout;

  @NonNull
  public final android.widget.ImageView defaultBack;

  @NonNull
  public final android.widget.TextView collapsedInfo;

  @NonNull
  public final android.widget.ImageView topBack;

  @NonNull
  public final android.widget.TextView topTitle;

  @NonNull
  public final android.widget.TextView back;

  @NonNull
  public final cn.obbenix.ui.weights.AxzUserHeadView topAvatar;

  @NonNull
  public final cn.obbenix.ui.weights.AxzUserHeadView userHead;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.TextView nickname;

  @NonNull
  public final android.widget.ImageView leftGender;

  @NonNull
  public final android.widget.ImageView rightGender;

  @NonNull
  public final android.widget.TextView describe;

  @NonNull
  public final android.widget.TextView tvEdit;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  protected ActivityCommuntiyUserHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View statusBarView, com.google.android.material.appbar.AppBarLayout appBarLayout, android.widget.LinearLayout topBarLayout, android.widget.ImageView defaultBack, android.widget.TextView collapsedInfo, android.widget.ImageView topBack, android.widget.TextView topTitle, android.widget.TextView back, cn.obbenix.ui.weights.AxzUserHeadView topAvatar, cn.obbenix.ui.weights.AxzUserHeadView userHead, android.widget.TextView name, android.widget.TextView nickname, android.widget.ImageView leftGender, android.widget.ImageView rightGender, android.widget.TextView describe, android.widget.TextView tvEdit, net.lucode.hackware.magicindicator.MagicIndicator magicIndicator, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBarView = statusBarView;
    this.appBarLayout = appBarLayout;
    this.topBarLayout = topBarLayout;
    this.defaultBack = defaultBack;
    this.collapsedInfo = collapsedInfo;
    this.topBack = topBack;
    this.topTitle = topTitle;
    this.back = back;
    this.topAvatar = topAvatar;
    this.userHead = userHead;
    this.name = name;
    this.nickname = nickname;
    this.leftGender = leftGender;
    this.rightGender = rightGender;
    this.describe = describe;
    this.tvEdit = tvEdit;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }
}
