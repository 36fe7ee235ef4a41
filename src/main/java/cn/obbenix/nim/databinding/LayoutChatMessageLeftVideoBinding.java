package cn.obbenix.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.R;

public abstract class LayoutChatMessageLeftVideoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView thumbImage;

  @NonNull
  public final android.widget.TextView tvDuration;

  protected LayoutChatMessageLeftVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView thumbImage, android.widget.TextView tvDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbImage = thumbImage;
    this.tvDuration = tvDuration;
  }

  @NonNull
  public static LayoutChatMessageLeftVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutChatMessageLeftVideoBinding>inflateInternal(inflater, R.layout.layout_chat_message_left_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutChatMessageLeftVideoBinding bind(@NonNull View view) {
    return (LayoutChatMessageLeftVideoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_chat_message_left_video);
  }
}
