package cn.obbenix.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.R;

public abstract class LayoutChatMessageRightFileBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvDisplayName;

  @NonNull
  public final android.widget.TextView tvDisplaySize;

  protected LayoutChatMessageRightFileBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvDisplayName, android.widget.TextView tvDisplaySize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDisplayName = tvDisplayName;
    this.tvDisplaySize = tvDisplaySize;
  }

  @NonNull
  public static LayoutChatMessageRightFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutChatMessageRightFileBinding>inflateInternal(inflater, R.layout.layout_chat_message_right_file, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutChatMessageRightFileBinding bind(@NonNull View view) {
    return (LayoutChatMessageRightFileBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_chat_message_right_file);
  }
}
