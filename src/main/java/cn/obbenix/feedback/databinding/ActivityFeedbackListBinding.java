package cn.obbenix.feedback.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import cn.obbenix.ui.weights.AxzTitleBar;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityFeedbackListBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator mic;

  @NonNull
  public final AxzTitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityFeedbackListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator mic, AxzTitleBar titleBar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mic = mic;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }
}
