package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemWorkspaceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.ImageView ivSelected;

  protected ItemWorkspaceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvName, android.widget.ImageView ivSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.ivSelected = ivSelected;
  }
}
