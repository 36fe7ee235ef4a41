package cn.obbenix.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.R;

public abstract class LayoutChatMessageRevokeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  protected LayoutChatMessageRevokeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  @NonNull
  public static LayoutChatMessageRevokeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutChatMessageRevokeBinding>inflateInternal(inflater, R.layout.layout_chat_message_revoke, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutChatMessageRevokeBinding bind(@NonNull View view) {
    return (LayoutChatMessageRevokeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_chat_message_revoke);
  }
}
