package cn.obbenix.smart_robot.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RobotPrivacyAgreementDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView content;

  @NonNull
  public final android.widget.TextView disAgree;

  @NonNull
  public final android.widget.TextView agree;

  protected RobotPrivacyAgreementDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title,
      android.widget.TextView content,
      android.widget.TextView disAgree,
      android.widget.TextView agree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.content = content;
    this.disAgree = disAgree;
    this.agree = agree;
  }
}
