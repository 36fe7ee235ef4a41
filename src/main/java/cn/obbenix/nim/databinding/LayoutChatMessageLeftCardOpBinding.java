package cn.obbenix.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.R;

public abstract class LayoutChatMessageLeftCardOpBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView content;

  @NonNull
  public final android.widget.LinearLayout llOperate;

  @NonNull
  public final android.widget.TextView title;

  protected LayoutChatMessageLeftCardOpBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView content, android.widget.LinearLayout llOperate, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.llOperate = llOperate;
    this.title = title;
  }

  @NonNull
  public static LayoutChatMessageLeftCardOpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutChatMessageLeftCardOpBinding>inflateInternal(inflater, R.layout.layout_chat_message_left_card_op, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutChatMessageLeftCardOpBinding bind(@NonNull View view) {
    return (LayoutChatMessageLeftCardOpBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_chat_message_left_card_op);
  }
}
