/*
 * Holds typed references to the views of the layout this binding covers, plus a bindable slot for
 * a TeamRecordViewModel. A concrete subclass finds the views in the inflated tree and passes them
 * into the constructor already cast; its binding logic then reads mViewModel to fill the views
 * that carry expressions.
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

public abstract class ActivityTeamRecordBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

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

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * There is no setter here; the subclass's setViewModel assigns this field and marks the binding
   * dirty so the views refresh.
   */
  @Bindable
  public TeamRecordViewModel mViewModel;

  /**
   * The views arrive in this parameter order and already cast. _localFieldCount is how many
   * observable sources the subclass may register, which is one in ActivityTeamRecordBindingImpl.
   */
  public ActivityTeamRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CoordinatorLayout coordinatorLayout, ImageView ivChat,
      LinearLayout llBottom, MagicIndicator mic, AxzTitleBar titleBar, View viewLine,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.ivChat = ivChat;
    this.llBottom = llBottom;
    this.mic = mic;
    this.titleBar = titleBar;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }
}
