/*
 * Declares the typed binding for the item_project_team layout. It holds the bindable WorkerProject
 * in mData and exposes the tvPersons text view. Its static inflate and bind factories all route
 * into ViewDataBinding with the R.layout.item_project_team id. The overloads without a component
 * fill one in from DataBindingUtil's process-wide default.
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
import cn.obbenix.manager.model.pojo.WorkerProject;

public abstract class ItemProjectTeamBinding extends ViewDataBinding {
  @Bindable
  protected WorkerProject mData;

  /**
   * Assigned once in the constructor from the subclass's mapped view array. It is public so
   * callers can reach the persons text view directly.
   */
  public final TextView tvPersons;

  protected ItemProjectTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPersons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPersons = tvPersons;
  }

  /**
   * Implemented by the concrete subclass; getData returns whatever that implementation last stored
   * in mData, or null before any call.
   */
  public abstract void setData(@Nullable WorkerProject data);

  @Nullable
  public WorkerProject getData() {
    return mData;
  }

  @NonNull
  public static ItemProjectTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false lets the inflater apply root's layout params without
    // adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProjectTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<ItemProjectTeamBinding>inflateInternal(inflater, R.layout.item_project_team, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProjectTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProjectTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout params and stays detached.
    return ViewDataBinding.<ItemProjectTeamBinding>inflateInternal(inflater, R.layout.item_project_team, null, false, component);
  }

  public static ItemProjectTeamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProjectTeamBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view that is already inflated; the cast assumes the view
    // came from item_project_team.
    return (ItemProjectTeamBinding)bind(component, view, R.layout.item_project_team);
  }
}
