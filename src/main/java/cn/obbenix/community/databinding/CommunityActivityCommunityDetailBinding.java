package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CommunityActivityCommunityDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flBack;

  @NonNull
  public final cn.obbenix.ui.weights.AxzUserHeadView headView;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.ImageView ivSex;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.ImageView ivDelete;

  @NonNull
  public final android.widget.LinearLayout statusLayout;

  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycler;

  @NonNull
  public final android.widget.TextView emptyView;

  @NonNull
  public final android.widget.ProgressBar loadingView;

  @NonNull
  public final android.widget.TextView edSearch;

  @NonNull
  public final android.widget.ImageView ivVoice;

  protected CommunityActivityCommunityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flBack, cn.obbenix.ui.weights.AxzUserHeadView headView, android.widget.TextView tvName, android.widget.ImageView ivSex, android.widget.TextView tvDesc, android.widget.ImageView ivDelete, android.widget.LinearLayout statusLayout, android.widget.ImageView ivStatus, android.widget.TextView tvStatus, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView recycler, android.widget.TextView emptyView, android.widget.ProgressBar loadingView, android.widget.TextView edSearch, android.widget.ImageView ivVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBack = flBack;
    this.headView = headView;
    this.tvName = tvName;
    this.ivSex = ivSex;
    this.tvDesc = tvDesc;
    this.ivDelete = ivDelete;
    this.statusLayout = statusLayout;
    this.ivStatus = ivStatus;
    this.tvStatus = tvStatus;
    this.refreshLayout = refreshLayout;
    this.recycler = recycler;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.edSearch = edSearch;
    this.ivVoice = ivVoice;
  }
}
