package cn.obbenix.feedback.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import cn.obbenix.feedback.model.pojo.FeedBackDetail;
import cn.obbenix.feedback.viewmodel.ComplaintViewModel;
import cn.obbenix.ui.weights.AxzTitleBar;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityFeedbackDetailBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView certificateImage;

  @NonNull
  public final ConstraintLayout certificateLayout;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView handleCertificate;

  @NonNull
  public final TextView handleTime;

  @NonNull
  public final TextView handleTimeText;

  @NonNull
  public final ImageView imgCBottom;

  @NonNull
  public final ImageView imgCTop;

  @NonNull
  public final ImageView imgClock;

  @NonNull
  public final TextView stateDesc;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView time;

  @NonNull
  public final AxzTitleBar titleBar;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final ImageView waitImage;

  @Bindable
  protected FeedBackDetail detail;

  @Bindable
  protected ComplaintViewModel viewModel;

  protected ActivityFeedbackDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView certificateImage, ConstraintLayout certificateLayout, TextView desc,
      TextView handleCertificate, TextView handleTime, TextView handleTimeText, ImageView imgCBottom,
      ImageView imgCTop, ImageView imgClock, TextView stateDesc, TextView stateText, TextView time,
      AxzTitleBar titleBar, TextView tvLine, ImageView waitImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.certificateImage = certificateImage;
    this.certificateLayout = certificateLayout;
    this.desc = desc;
    this.handleCertificate = handleCertificate;
    this.handleTime = handleTime;
    this.handleTimeText = handleTimeText;
    this.imgCBottom = imgCBottom;
    this.imgCTop = imgCTop;
    this.imgClock = imgClock;
    this.stateDesc = stateDesc;
    this.stateText = stateText;
    this.time = time;
    this.titleBar = titleBar;
    this.tvLine = tvLine;
    this.waitImage = waitImage;
  }

  public abstract void setDetail(@Nullable FeedBackDetail detail);

  public abstract void setViewModel(@Nullable ComplaintViewModel viewModel);
}
