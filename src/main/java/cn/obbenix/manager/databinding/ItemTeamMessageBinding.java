/*
 * Declares the typed binding for the item_team_message layout, carrying a bindable
 * ConversationRecord in mItem and exposing no view fields. The inflate and bind factories all
 * route to ViewDataBinding with R.layout.item_team_message. When no component is given, they take
 * DataBindingUtil's default.
 */
package cn.obbenix.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.manager.R;
import cn.obbenix.manager.model.pojo.ConversationRecord;

public abstract class ItemTeamMessageBinding extends ViewDataBinding {
  @Bindable
  protected ConversationRecord mItem;

  protected ItemTeamMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the concrete subclass; getItem returns the last value stored, or null before
   * any call.
   */
  public abstract void setItem(@Nullable ConversationRecord item);

  @Nullable
  public ConversationRecord getItem() {
    return mItem;
  }

  @NonNull
  public static ItemTeamMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false lets root supply layout params without the view being
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTeamMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<ItemTeamMessageBinding>inflateInternal(inflater, R.layout.item_team_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTeamMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTeamMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root stays detached and gets no parent layout params.
    return ViewDataBinding.<ItemTeamMessageBinding>inflateInternal(inflater, R.layout.item_team_message, null, false, component);
  }

  public static ItemTeamMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTeamMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_team_message.
    return (ItemTeamMessageBinding)bind(component, view, R.layout.item_team_message);
  }
}
