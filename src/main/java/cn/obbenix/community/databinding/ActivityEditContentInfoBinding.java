package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEditContentInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout closeLayout;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView submit;

  @NonNull
  public final android.widget.FrameLayout inputNickNameLayout;

  @NonNull
  public final android.widget.EditText inputNickName;

  @NonNull
  public final android.widget.LinearLayout inputIntroLayout;

  @NonNull
  public final android.widget.EditText inputIntro;

  @NonNull
  public final android.widget.TextView introCount;

  protected ActivityEditContentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout closeLayout, android.widget.TextView titleText, android.widget.TextView submit, android.widget.FrameLayout inputNickNameLayout, android.widget.EditText inputNickName, android.widget.LinearLayout inputIntroLayout, android.widget.EditText inputIntro, android.widget.TextView introCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeLayout = closeLayout;
    this.titleText = titleText;
    this.submit = submit;
    this.inputNickNameLayout = inputNickNameLayout;
    this.inputNickName = inputNickName;
    this.inputIntroLayout = inputIntroLayout;
    this.inputIntro = inputIntro;
    this.introCount = introCount;
  }
}
