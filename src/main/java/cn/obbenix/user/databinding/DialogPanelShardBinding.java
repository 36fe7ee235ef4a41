package cn.obbenix.user.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPanelShardBinding extends ViewDataBinding {
  @NonNull
  public final TextView close;

  @NonNull
  public final TextView shareWxFriend;

  @NonNull
  public final TextView shareWxSession;

  protected DialogPanelShardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView close, TextView shareWxFriend, TextView shareWxSession) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.shareWxFriend = shareWxFriend;
    this.shareWxSession = shareWxSession;
  }
}
