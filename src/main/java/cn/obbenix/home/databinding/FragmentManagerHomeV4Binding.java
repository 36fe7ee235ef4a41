package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cn.obbenix.home.R;

public abstract class FragmentManagerHomeV4Binding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final LinearLayout cardsLayout;

  @NonNull
  public final RecyclerView cardsRecycler;

  @NonNull
  public final TextView cardsTitleTv;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView jobCountTv;

  @NonNull
  public final LinearLayout jobHuntingLayout;

  @NonNull
  public final TextView jobPublishCard;

  @NonNull
  public final TextView jobRecruitmentCard;

  @NonNull
  public final TextView lookAllPending;

  @NonNull
  public final TextView pendingBadge;

  @NonNull
  public final ImageView qrCodeIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout toolsLayout;

  @NonNull
  public final ImageView toolsMoreIv;

  @NonNull
  public final RecyclerView toolsRecycler;

  @NonNull
  public final TextView toolsTitleTv;

  @NonNull
  public final View topBar;

  @NonNull
  public final TextView topTitle;

  protected FragmentManagerHomeV4Binding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, ImageView avatarIv, LinearLayout cardsLayout, RecyclerView cardsRecycler, TextView cardsTitleTv, LinearLayout headerLayout, TextView jobCountTv, LinearLayout jobHuntingLayout, TextView jobPublishCard, TextView jobRecruitmentCard, TextView lookAllPending, TextView pendingBadge, ImageView qrCodeIv, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, LinearLayout toolsLayout, ImageView toolsMoreIv, RecyclerView toolsRecycler, TextView toolsTitleTv, View topBar, TextView topTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.avatarIv = avatarIv;
    this.cardsLayout = cardsLayout;
    this.cardsRecycler = cardsRecycler;
    this.cardsTitleTv = cardsTitleTv;
    this.headerLayout = headerLayout;
    this.jobCountTv = jobCountTv;
    this.jobHuntingLayout = jobHuntingLayout;
    this.jobPublishCard = jobPublishCard;
    this.jobRecruitmentCard = jobRecruitmentCard;
    this.lookAllPending = lookAllPending;
    this.pendingBadge = pendingBadge;
    this.qrCodeIv = qrCodeIv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolsLayout = toolsLayout;
    this.toolsMoreIv = toolsMoreIv;
    this.toolsRecycler = toolsRecycler;
    this.toolsTitleTv = toolsTitleTv;
    this.topBar = topBar;
    this.topTitle = topTitle;
  }

  @NonNull
  public static FragmentManagerHomeV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentManagerHomeV4Binding>inflateInternal(inflater, R.layout.fragment_manager_home_v4, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentManagerHomeV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentManagerHomeV4Binding bind(@NonNull View view) {
    return (FragmentManagerHomeV4Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_manager_home_v4);
  }
}
