package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRecordingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView top;

  @NonNull
  public final android.widget.TextView tvTimer;

  @NonNull
  public final android.widget.LinearLayout llRecordingHint;

  @NonNull
  public final android.widget.ImageView ivAnim;

  @NonNull
  public final android.widget.TextView tvHint;

  @NonNull
  public final android.widget.LinearLayout llVoiceContainer;

  @NonNull
  public final android.widget.TextView btnRecord;

  @NonNull
  public final android.widget.TextView tvDel;

  @NonNull
  public final android.widget.TextView tvDone;

  protected DialogRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView top, android.widget.TextView tvTimer, android.widget.LinearLayout llRecordingHint, android.widget.ImageView ivAnim, android.widget.TextView tvHint, android.widget.LinearLayout llVoiceContainer, android.widget.TextView btnRecord, android.widget.TextView tvDel, android.widget.TextView tvDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.top = top;
    this.tvTimer = tvTimer;
    this.llRecordingHint = llRecordingHint;
    this.ivAnim = ivAnim;
    this.tvHint = tvHint;
    this.llVoiceContainer = llVoiceContainer;
    this.btnRecord = btnRecord;
    this.tvDel = tvDel;
    this.tvDone = tvDone;
  }
}
