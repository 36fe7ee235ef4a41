package cn.obbenix.frame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogParticipatedProjectsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView allRecyclerView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView contentClearTv;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView resultTitleTv;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final View searchMaskView;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final TextView titleTv;

  protected DialogParticipatedProjectsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView allRecyclerView, TextView cancelTv, ImageView closeIv, ImageView contentClearTv, LinearLayout emptyLayout, TextView resultTitleTv, LinearLayout rootLayout, EditText searchEt, View searchMaskView, RecyclerView searchRecyclerView, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allRecyclerView = allRecyclerView;
    this.cancelTv = cancelTv;
    this.closeIv = closeIv;
    this.contentClearTv = contentClearTv;
    this.emptyLayout = emptyLayout;
    this.resultTitleTv = resultTitleTv;
    this.rootLayout = rootLayout;
    this.searchEt = searchEt;
    this.searchMaskView = searchMaskView;
    this.searchRecyclerView = searchRecyclerView;
    this.titleTv = titleTv;
  }
}
