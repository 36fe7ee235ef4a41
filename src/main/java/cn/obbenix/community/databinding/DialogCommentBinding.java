package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCommentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvReplyTarget;

  @NonNull
  public final android.widget.EditText editContent;

  @NonNull
  public final android.widget.ImageView ivVoice;

  @NonNull
  public final android.widget.TextView tvSend;

  protected DialogCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvReplyTarget, android.widget.EditText editContent, android.widget.ImageView ivVoice, android.widget.TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvReplyTarget = tvReplyTarget;
    this.editContent = editContent;
    this.ivVoice = ivVoice;
    this.tvSend = tvSend;
  }
}
