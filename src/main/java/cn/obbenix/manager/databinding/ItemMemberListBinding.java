package cn.obbenix.manager.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import cn.obbenix.manager.model.pojo.ProjectDept;

public abstract class ItemMemberListBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final View viewLine;

  @Bindable
  protected ProjectDept.User mData;

  protected ItemMemberListBinding(Object _bindingComponent, View _root, int _localFieldCount, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewLine = viewLine;
  }

  public abstract void setData(@Nullable ProjectDept.User data);

  @Nullable
  public ProjectDept.User getData() {
    return mData;
  }
}
