package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVideoListBinding extends ViewDataBinding {
  @NonNull
  public final cn.obbenix.community.widget.ShortVideoSceneView shortVideoSceneView;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView wrongView;

  protected ActivityVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.obbenix.community.widget.ShortVideoSceneView shortVideoSceneView, android.widget.ImageView ivBack, android.widget.TextView wrongView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shortVideoSceneView = shortVideoSceneView;
    this.ivBack = ivBack;
    this.wrongView = wrongView;
  }
}
