/*
 * Holds typed references to the views of the leader variant of the record layout, plus a bindable
 * TeamRecordViewModel slot. A concrete subclass looks the views up in the inflated tree and passes
 * them in already cast, then reads mViewModel when it fills the views that carry expressions.
 */
package cn.obbenix.team.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.obbenix.team.models.TeamRecordViewModel;
import cn.obbenix.ui.weights.AxzTitleBar;

import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityTeamRecordLeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final MagicIndicator mic;

  @NonNull
  public final AxzTitleBar titleBar;

  @NonNull
  public final View viewLine;

  /**
   * There is no setter here; the subclass's setViewModel assigns this field and flags the binding
   * for a rebind.
   */
  @Bindable
  public TeamRecordViewModel mViewModel;

  /**
   * The parameter order differs from ActivityTeamRecordBinding: viewPager comes third, so callers
   * must follow this order rather than the sibling's. _localFieldCount tells the base class how
   * many observable sources may be registered.
   */
  public ActivityTeamRecordLeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, CoordinatorLayout coordinatorLayout,
      ViewPager2 viewPager, ImageView ivChat, LinearLayout llBottom, MagicIndicator mic,
      AxzTitleBar titleBar, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.viewPager = viewPager;
    this.ivChat = ivChat;
    this.llBottom = llBottom;
    this.mic = mic;
    this.titleBar = titleBar;
    this.viewLine = viewLine;
  }
}
