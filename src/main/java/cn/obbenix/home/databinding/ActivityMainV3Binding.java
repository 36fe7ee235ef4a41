package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import cn.obbenix.ui.weights.AxzoTabView;

import cn.obbenix.home.R;

public abstract class ActivityMainV3Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPendant;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AxzoTabView tabCommunityView;

  @NonNull
  public final AxzoTabView tabHomeView;

  @NonNull
  public final AxzoTabView tabLabourView;

  @NonNull
  public final AxzoTabView tabMessageView;

  @NonNull
  public final AxzoTabView tabMineView;

  @NonNull
  public final ViewPager2 viewPager;

  protected ActivityMainV3Binding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clPendant, AppCompatImageView ivClose, AppCompatImageView ivIcon, AxzoTabView tabCommunityView, AxzoTabView tabHomeView, AxzoTabView tabLabourView, AxzoTabView tabMessageView, AxzoTabView tabMineView, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPendant = clPendant;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tabCommunityView = tabCommunityView;
    this.tabHomeView = tabHomeView;
    this.tabLabourView = tabLabourView;
    this.tabMessageView = tabMessageView;
    this.tabMineView = tabMineView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMainV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityMainV3Binding>inflateInternal(inflater, R.layout.activity_main_v3, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainV3Binding bind(@NonNull View view) {
    return (ActivityMainV3Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main_v3);
  }
}
