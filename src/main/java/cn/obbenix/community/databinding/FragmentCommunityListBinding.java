package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCommunityListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layoutPermission;

  @NonNull
  public final android.widget.TextView tvOpenPermission;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected FragmentCommunityListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layoutPermission, android.widget.TextView tvOpenPermission, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPermission = layoutPermission;
    this.tvOpenPermission = tvOpenPermission;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }
}
