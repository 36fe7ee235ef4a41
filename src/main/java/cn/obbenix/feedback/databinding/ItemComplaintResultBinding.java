package cn.obbenix.feedback.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import cn.obbenix.feedback.model.pojo.ComplaintInfo;
import cn.obbenix.feedback.viewmodel.ComplaintViewModel;

public abstract class ItemComplaintResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView lastReplyText;

  @NonNull
  public final TextView complainText;

  @NonNull
  public final TextView submitTimeText;

  @NonNull
  public final ImageView imgClock;

  @Bindable
  protected ComplaintInfo mComplaintInfo;

  @Bindable
  protected ComplaintViewModel mViewModel;

  protected ItemComplaintResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentText, ConstraintLayout rootLayout, TextView lastReplyText, TextView complainText,
      TextView submitTimeText, ImageView imgClock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.rootLayout = rootLayout;
    this.lastReplyText = lastReplyText;
    this.complainText = complainText;
    this.submitTimeText = submitTimeText;
    this.imgClock = imgClock;
  }

  public abstract void setComplaintInfo(@Nullable ComplaintInfo complaintInfo);

  public abstract void setViewModel(@Nullable ComplaintViewModel viewModel);
}
