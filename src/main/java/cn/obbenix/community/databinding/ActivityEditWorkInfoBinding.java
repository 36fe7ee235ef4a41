package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEditWorkInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout clHead;

  @NonNull
  public final cn.obbenix.ui.weights.AxzUserHeadView iv;

  @NonNull
  public final android.widget.EditText etNickName;

  @NonNull
  public final android.widget.LinearLayout clAffective;

  @NonNull
  public final android.widget.TextView tvAffectiveState;

  @NonNull
  public final android.widget.TextView makeSureBt;

  protected ActivityEditWorkInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout clHead, cn.obbenix.ui.weights.AxzUserHeadView iv, android.widget.EditText etNickName, android.widget.LinearLayout clAffective, android.widget.TextView tvAffectiveState, android.widget.TextView makeSureBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHead = clHead;
    this.iv = iv;
    this.etNickName = etNickName;
    this.clAffective = clAffective;
    this.tvAffectiveState = tvAffectiveState;
    this.makeSureBt = makeSureBt;
  }
}
