package cn.obbenix.user.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityPractitionersSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView contentClearTv;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final TextView historyTv;

  @NonNull
  public final ImageView ivClearHistory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEt;

  protected ActivityPractitionersSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTv, ImageView contentClearTv, RecyclerView historyRecyclerView, TextView historyTv,
      ImageView ivClearHistory, RecyclerView recyclerView, EditText searchEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.contentClearTv = contentClearTv;
    this.historyRecyclerView = historyRecyclerView;
    this.historyTv = historyTv;
    this.ivClearHistory = ivClearHistory;
    this.recyclerView = recyclerView;
    this.searchEt = searchEt;
  }
}
