package cn.obbenix.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.R;

public abstract class LayoutChatMessageRightTextBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  protected LayoutChatMessageRightTextBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  @NonNull
  public static LayoutChatMessageRightTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutChatMessageRightTextBinding>inflateInternal(inflater, R.layout.layout_chat_message_right_text, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutChatMessageRightTextBinding bind(@NonNull View view) {
    return (LayoutChatMessageRightTextBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_chat_message_right_text);
  }
}
