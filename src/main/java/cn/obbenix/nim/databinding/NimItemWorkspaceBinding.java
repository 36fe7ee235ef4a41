package cn.obbenix.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.R;

public abstract class NimItemWorkspaceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView choice;

  @NonNull
  public final android.widget.TextView organizationName;

  @NonNull
  public final android.widget.TextView workspaceName;

  protected NimItemWorkspaceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView choice, android.widget.TextView organizationName, android.widget.TextView workspaceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.choice = choice;
    this.organizationName = organizationName;
    this.workspaceName = workspaceName;
  }

  @NonNull
  public static NimItemWorkspaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<NimItemWorkspaceBinding>inflateInternal(inflater, R.layout.nim_item_workspace, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static NimItemWorkspaceBinding bind(@NonNull View view) {
    return (NimItemWorkspaceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.nim_item_workspace);
  }
}
