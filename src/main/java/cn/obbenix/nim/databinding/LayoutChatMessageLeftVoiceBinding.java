package cn.obbenix.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.R;

public abstract class LayoutChatMessageLeftVoiceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvDuration;

  protected LayoutChatMessageLeftVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDuration = tvDuration;
  }

  @NonNull
  public static LayoutChatMessageLeftVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutChatMessageLeftVoiceBinding>inflateInternal(inflater, R.layout.layout_chat_message_left_voice, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutChatMessageLeftVoiceBinding bind(@NonNull View view) {
    return (LayoutChatMessageLeftVoiceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_chat_message_left_voice);
  }
}
