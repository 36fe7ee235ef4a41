package cn.obbenix.camerax.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Field names follow CameraActivity's uses (layout_light is flashButton, take_photo photoPreview, ...). */
public abstract class CameraActivityBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;

  @NonNull
  public final android.widget.ImageView cameraTurn;

  @NonNull
  public final cn.obbenix.camerax.weight.CaptureButton captureButton;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final android.widget.ImageView flashIcon;

  @NonNull
  public final cn.obbenix.camerax.weight.FocusView focusView;

  @NonNull
  public final android.widget.ImageView imageLocation;

  @NonNull
  public final android.widget.ImageView imageMore;

  @NonNull
  public final android.widget.ImageView imageWatermark;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flashButton;

  @NonNull
  public final android.widget.LinearLayout locationButton;

  @NonNull
  public final android.widget.LinearLayout layoutMore;

  @NonNull
  public final android.widget.LinearLayout photoListButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout turnButton;

  @NonNull
  public final android.widget.LinearLayout waterMarkButton;

  @NonNull
  public final androidx.camera.view.PreviewView previewView;

  @NonNull
  public final android.widget.ImageView splashView;

  @NonNull
  public final cn.obbenix.ui.weights.AxzUserHeadView photoPreview;

  @NonNull
  public final android.widget.TextView textFlashlight;

  @NonNull
  public final android.widget.TextView textLocation;

  @NonNull
  public final android.widget.TextView textMore;

  @NonNull
  public final android.widget.TextView textPhoto;

  @NonNull
  public final android.widget.TextView textTurn;

  @NonNull
  public final android.widget.TextView textWatermark;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout topLayout;

  @Nullable
  protected cn.obbenix.camerax.pojo.LocationEntity mLocation;

  @Nullable
  protected cn.obbenix.camerax.viewmodel.CameraViewModel mViewModel;

  protected CameraActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout bottomLayout, android.widget.ImageView cameraTurn, cn.obbenix.camerax.weight.CaptureButton captureButton, android.widget.LinearLayout contentLayout, android.widget.ImageView flashIcon, cn.obbenix.camerax.weight.FocusView focusView, android.widget.ImageView imageLocation, android.widget.ImageView imageMore, android.widget.ImageView imageWatermark, androidx.constraintlayout.widget.ConstraintLayout flashButton, android.widget.LinearLayout locationButton, android.widget.LinearLayout layoutMore, android.widget.LinearLayout photoListButton, androidx.constraintlayout.widget.ConstraintLayout turnButton, android.widget.LinearLayout waterMarkButton, androidx.camera.view.PreviewView previewView, android.widget.ImageView splashView, cn.obbenix.ui.weights.AxzUserHeadView photoPreview, android.widget.TextView textFlashlight, android.widget.TextView textLocation, android.widget.TextView textMore, android.widget.TextView textPhoto, android.widget.TextView textTurn, android.widget.TextView textWatermark, androidx.constraintlayout.widget.ConstraintLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.cameraTurn = cameraTurn;
    this.captureButton = captureButton;
    this.contentLayout = contentLayout;
    this.flashIcon = flashIcon;
    this.focusView = focusView;
    this.imageLocation = imageLocation;
    this.imageMore = imageMore;
    this.imageWatermark = imageWatermark;
    this.flashButton = flashButton;
    this.locationButton = locationButton;
    this.layoutMore = layoutMore;
    this.photoListButton = photoListButton;
    this.turnButton = turnButton;
    this.waterMarkButton = waterMarkButton;
    this.previewView = previewView;
    this.splashView = splashView;
    this.photoPreview = photoPreview;
    this.textFlashlight = textFlashlight;
    this.textLocation = textLocation;
    this.textMore = textMore;
    this.textPhoto = textPhoto;
    this.textTurn = textTurn;
    this.textWatermark = textWatermark;
    this.topLayout = topLayout;
  }

  public abstract void setLocation(@Nullable cn.obbenix.camerax.pojo.LocationEntity location);

  public abstract void setViewModel(@Nullable cn.obbenix.camerax.viewmodel.CameraViewModel viewModel);
}
