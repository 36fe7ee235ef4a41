package cn.obbenix.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.R;

public abstract class LayoutChatMessageLeftImageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView thumbImage;

  protected LayoutChatMessageLeftImageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView thumbImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbImage = thumbImage;
  }

  @NonNull
  public static LayoutChatMessageLeftImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutChatMessageLeftImageBinding>inflateInternal(inflater, R.layout.layout_chat_message_left_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutChatMessageLeftImageBinding bind(@NonNull View view) {
    return (LayoutChatMessageLeftImageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_chat_message_left_image);
  }
}
