package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import cn.obbenix.home.ui.widget.HomeDrawerLayout;
import cn.obbenix.home.ui.widget.HomeLeftMenuView;
import cn.obbenix.ui.weights.AxzoTabView;

import cn.obbenix.home.R;

public abstract class HomeActivityMMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPendant;

  @NonNull
  public final CardView contentCard;

  @NonNull
  public final HomeDrawerLayout drawerLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final HomeLeftMenuView leftMenu;

  @NonNull
  public final TextView noNetworkLayout;

  @NonNull
  public final AxzoTabView tabContactView;

  @NonNull
  public final AxzoTabView tabHomeView;

  @NonNull
  public final AxzoTabView tabMessageView;

  @NonNull
  public final AxzoTabView tabMineView;

  @NonNull
  public final AxzoTabView tabWorkbenchView;

  @NonNull
  public final ViewPager2 viewPager;

  protected HomeActivityMMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clPendant, CardView contentCard, HomeDrawerLayout drawerLayout, AppCompatImageView ivClose, AppCompatImageView ivIcon, HomeLeftMenuView leftMenu, TextView noNetworkLayout, AxzoTabView tabContactView, AxzoTabView tabHomeView, AxzoTabView tabMessageView, AxzoTabView tabMineView, AxzoTabView tabWorkbenchView, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPendant = clPendant;
    this.contentCard = contentCard;
    this.drawerLayout = drawerLayout;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.leftMenu = leftMenu;
    this.noNetworkLayout = noNetworkLayout;
    this.tabContactView = tabContactView;
    this.tabHomeView = tabHomeView;
    this.tabMessageView = tabMessageView;
    this.tabMineView = tabMineView;
    this.tabWorkbenchView = tabWorkbenchView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static HomeActivityMMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<HomeActivityMMainBinding>inflateInternal(inflater, R.layout.home_activity_m_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeActivityMMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeActivityMMainBinding bind(@NonNull View view) {
    return (HomeActivityMMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_activity_m_main);
  }
}
