/*
 * Typed holder for the department list layout: two RecyclerViews, a LinearLayout, a title bar and
 * a count TextView, each assigned once in the constructor and exposed as a final field. The
 * inflate overloads build R.layout.activity_departmentlist through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Overloads without a component argument supply DataBindingUtil's default component. No bindable
 * variables are declared, so callers reach the layout only through these view fields.
 */
package cn.obbenix.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obbenix.manager.R;

import com.zenletor.core.widget.TitleBar;

public abstract class ActivityDepartmentlistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listDepts;

  @NonNull
  public final RecyclerView listMember;

  @NonNull
  public final LinearLayout llNoMember;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView txtCount;

  /**
   * Subclasses pass in the views already located in the layout; _localFieldCount tells the base
   * class how many observable fields the subclass will track.
   */
  protected ActivityDepartmentlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listDepts, RecyclerView listMember, LinearLayout llNoMember, TitleBar titleBar,
      TextView txtCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listDepts = listDepts;
    this.listMember = listMember;
    this.llNoMember = llNoMember;
    this.titleBar = titleBar;
    this.txtCount = txtCount;
  }

  @NonNull
  public static ActivityDepartmentlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDepartmentlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ActivityDepartmentlistBinding>inflateInternal(inflater, R.layout.activity_departmentlist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDepartmentlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDepartmentlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new tree is detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityDepartmentlistBinding>inflateInternal(inflater, R.layout.activity_departmentlist, null, false, component);
  }

  public static ActivityDepartmentlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDepartmentlistBinding bind(@NonNull View view, @Nullable Object component) {
    // Routes through the base class's bind for this layout and casts the result to this type.
    return (ActivityDepartmentlistBinding)bind(component, view, R.layout.activity_departmentlist);
  }
}
