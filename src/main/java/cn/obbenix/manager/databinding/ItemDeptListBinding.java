package cn.obbenix.manager.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import cn.obbenix.manager.model.pojo.ProjectDept;

public abstract class ItemDeptListBinding extends ViewDataBinding {
  @Bindable
  protected ProjectDept.Dept mData;

  protected ItemDeptListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable ProjectDept.Dept data);

  @Nullable
  public ProjectDept.Dept getData() {
    return mData;
  }
}
