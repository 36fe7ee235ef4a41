package cn.obbenix.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.R;

public abstract class LayoutChatMessageRightImageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView thumbImage;

  protected LayoutChatMessageRightImageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView thumbImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbImage = thumbImage;
  }

  @NonNull
  public static LayoutChatMessageRightImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutChatMessageRightImageBinding>inflateInternal(inflater, R.layout.layout_chat_message_right_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutChatMessageRightImageBinding bind(@NonNull View view) {
    return (LayoutChatMessageRightImageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_chat_message_right_image);
  }
}
