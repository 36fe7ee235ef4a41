package cn.obbenix.frame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityOrgStructBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RecyclerView bottomRecyclerView;

  @NonNull
  public final RecyclerView breadCrumbRecycler;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  protected ActivityOrgStructBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIv, RecyclerView bottomRecyclerView, RecyclerView breadCrumbRecycler, RecyclerView recyclerView, TextView rightTv, TextView searchTv, TextView subTitleTv, LinearLayout titleLayout, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bottomRecyclerView = bottomRecyclerView;
    this.breadCrumbRecycler = breadCrumbRecycler;
    this.recyclerView = recyclerView;
    this.rightTv = rightTv;
    this.searchTv = searchTv;
    this.subTitleTv = subTitleTv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }
}
