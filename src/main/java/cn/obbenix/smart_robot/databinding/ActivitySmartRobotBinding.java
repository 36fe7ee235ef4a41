package cn.obbenix.smart_robot.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySmartRobotBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView navSectionRecycler;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycler;

  @NonNull
  public final android.widget.TextView tvSwitchRecommend;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.ImageView welmeTraScrollDown;

  @NonNull
  public final android.widget.ImageView ivStartSpeak;

  @NonNull
  public final cn.obbenix.smart_robot.ui.weights.SendActionEditText inputContentEt;

  @NonNull
  public final android.widget.TextView tvSend;

  protected ActivitySmartRobotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle,
      androidx.recyclerview.widget.RecyclerView navSectionRecycler,
      androidx.recyclerview.widget.RecyclerView recycler,
      android.widget.TextView tvSwitchRecommend,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.ImageView welmeTraScrollDown,
      android.widget.ImageView ivStartSpeak,
      cn.obbenix.smart_robot.ui.weights.SendActionEditText inputContentEt,
      android.widget.TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.navSectionRecycler = navSectionRecycler;
    this.recycler = recycler;
    this.tvSwitchRecommend = tvSwitchRecommend;
    this.recyclerView = recyclerView;
    this.welmeTraScrollDown = welmeTraScrollDown;
    this.ivStartSpeak = ivStartSpeak;
    this.inputContentEt = inputContentEt;
    this.tvSend = tvSend;
  }
}
