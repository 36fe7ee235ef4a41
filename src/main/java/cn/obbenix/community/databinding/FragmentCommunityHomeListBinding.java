package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCommunityHomeListBinding extends ViewDataBinding {
  @NonNull
  public final cn.obbenix.ui.weights.AxzUserHeadView head;

  @NonNull
  public final android.widget.ImageView ivUpdateUserName;

  @NonNull
  public final android.widget.TextView tvPublish;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  protected FragmentCommunityHomeListBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.obbenix.ui.weights.AxzUserHeadView head, android.widget.ImageView ivUpdateUserName, android.widget.TextView tvPublish, net.lucode.hackware.magicindicator.MagicIndicator magicIndicator, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.head = head;
    this.ivUpdateUserName = ivUpdateUserName;
    this.tvPublish = tvPublish;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }
}
