package cn.obbenix.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.R;

public abstract class LayoutChatMessageRightVideoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView durationTv;

  @NonNull
  public final android.widget.ImageView thumbImage;

  protected LayoutChatMessageRightVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView durationTv, android.widget.ImageView thumbImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationTv = durationTv;
    this.thumbImage = thumbImage;
  }

  @NonNull
  public static LayoutChatMessageRightVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutChatMessageRightVideoBinding>inflateInternal(inflater, R.layout.layout_chat_message_right_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutChatMessageRightVideoBinding bind(@NonNull View view) {
    return (LayoutChatMessageRightVideoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_chat_message_right_video);
  }
}
