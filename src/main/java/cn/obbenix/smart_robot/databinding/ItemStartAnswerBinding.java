package cn.obbenix.smart_robot.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemStartAnswerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContext;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView animationView;

  protected ItemStartAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvContext,
      com.airbnb.lottie.LottieAnimationView animationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContext = tvContext;
    this.animationView = animationView;
  }
}
