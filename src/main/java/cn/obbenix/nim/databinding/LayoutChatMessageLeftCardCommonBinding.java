package cn.obbenix.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.R;

public abstract class LayoutChatMessageLeftCardCommonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView content;

  @NonNull
  public final android.widget.TextView title;

  protected LayoutChatMessageLeftCardCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView content, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.title = title;
  }

  @NonNull
  public static LayoutChatMessageLeftCardCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutChatMessageLeftCardCommonBinding>inflateInternal(inflater, R.layout.layout_chat_message_left_card_common, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutChatMessageLeftCardCommonBinding bind(@NonNull View view) {
    return (LayoutChatMessageLeftCardCommonBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_chat_message_left_card_common);
  }
}
