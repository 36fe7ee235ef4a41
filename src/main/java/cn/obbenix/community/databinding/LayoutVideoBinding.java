package cn.obbenix.community.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import cn.obbenix.community.R;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutVideoBinding extends ViewDataBinding {
  @NonNull
  public final cn.obbenix.community.videoengine.VideoPlayerView player;

  @NonNull
  public final android.widget.ImageView controls;

  @NonNull
  public final android.widget.SeekBar seekBar;

  protected LayoutVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.obbenix.community.videoengine.VideoPlayerView player, android.widget.ImageView controls, android.widget.SeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.player = player;
    this.controls = controls;
    this.seekBar = seekBar;
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutVideoBinding>inflateInternal(inflater, R.layout.layout_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
