/*
 * Declares the binding for the verified-info layout: a title bar and a card text view as public
 * fields, plus a bindable User. Callers obtain it through the static inflate or bind helpers.
 * These resolve to the concrete binding for activity_my_verified through ViewDataBinding. The User
 * is set only through the abstract setUser.
 */
package cn.obbenix.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.manager.R;
import cn.obbenix.manager.model.pojo.User;

import com.zenletor.core.widget.TitleBar;

public abstract class ActivityMyVerifiedBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCard;

  /**
   * Set by the subclass in setUser and read back by getUser; may be null.
   */
  @Bindable
  protected User mUser;

  /**
   * The views are supplied already found and cast; the field count sizes the observable slots in
   * the base class.
   */
  protected ActivityMyVerifiedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, TextView tvCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvCard = tvCard;
  }

  /**
   * Implementations store the user and schedule a rebind so the displayed name follows it.
   */
  public abstract void setUser(@Nullable User User);

  @Nullable
  public User getUser() {
    return mUser;
  }

  @NonNull
  public static ActivityMyVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Creates the view tree from activity_my_verified and wraps it in its binding, attaching to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ActivityMyVerifiedBinding>inflateInternal(inflater, R.layout.activity_my_verified, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyVerifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so nothing is attached.
    return ViewDataBinding.<ActivityMyVerifiedBinding>inflateInternal(inflater, R.layout.activity_my_verified, null, false, component);
  }

  public static ActivityMyVerifiedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyVerifiedBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view must be the root of an activity_my_verified layout.
    return (ActivityMyVerifiedBinding)bind(component, view, R.layout.activity_my_verified);
  }
}
