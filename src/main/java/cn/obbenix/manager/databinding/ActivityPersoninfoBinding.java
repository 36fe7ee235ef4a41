/*
 * Declares the binding for the person-info layout: a title bar and a send button as public fields,
 * plus two bindable variables, a Boolean button flag and a ProjectDept.User. Callers create it
 * through the static inflate or bind helpers, which resolve the concrete binding for
 * activity_personinfo through ViewDataBinding. Each variable is set through its own abstract
 * setter and read back through a plain getter.
 */
package cn.obbenix.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.manager.R;
import cn.obbenix.manager.model.pojo.ProjectDept;

import com.zenletor.core.widget.TitleBar;

public abstract class ActivityPersoninfoBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final Button tvSend;

  /**
   * A boxed Boolean, so it can be null as well as true or false; getShowBtn returns it as stored.
   */
  @Bindable
  protected Boolean mShowBtn;

  /**
   * Holds the nested ProjectDept.User type, not a top-level User; getUser returns it as set.
   */
  @Bindable
  protected ProjectDept.User mUser;

  /**
   * The title bar and button arrive already found; the field count sizes the base class's
   * observable slots.
   */
  protected ActivityPersoninfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, Button tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvSend = tvSend;
  }

  /**
   * Implementations store the flag and schedule a rebind; null is allowed.
   */
  public abstract void setShowBtn(@Nullable Boolean ShowBtn);

  @Nullable
  public Boolean getShowBtn() {
    return mShowBtn;
  }

  /**
   * Implementations store the user and schedule a rebind; null is allowed.
   */
  public abstract void setUser(@Nullable ProjectDept.User User);

  @Nullable
  public ProjectDept.User getUser() {
    return mUser;
  }

  @NonNull
  public static ActivityPersoninfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersoninfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_personinfo and attaches the result to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityPersoninfoBinding>inflateInternal(inflater, R.layout.activity_personinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersoninfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersoninfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached anywhere.
    return ViewDataBinding.<ActivityPersoninfoBinding>inflateInternal(inflater, R.layout.activity_personinfo, null, false, component);
  }

  public static ActivityPersoninfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersoninfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_personinfo layout, or the cast fails.
    return (ActivityPersoninfoBinding)bind(component, view, R.layout.activity_personinfo);
  }
}
