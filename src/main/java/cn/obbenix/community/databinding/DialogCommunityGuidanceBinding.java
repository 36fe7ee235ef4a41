package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCommunityGuidanceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvDismiss;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @NonNull
  public final me.relex.circleindicator.CircleIndicator3 indicator;

  @NonNull
  public final android.widget.TextView resetBt;

  @NonNull
  public final android.widget.TextView makeSureBt;

  protected DialogCommunityGuidanceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvDismiss, androidx.viewpager2.widget.ViewPager2 viewPager, me.relex.circleindicator.CircleIndicator3 indicator, android.widget.TextView resetBt, android.widget.TextView makeSureBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDismiss = tvDismiss;
    this.viewPager = viewPager;
    this.indicator = indicator;
    this.resetBt = resetBt;
    this.makeSureBt = makeSureBt;
  }
}
