/*
 * Declares the typed binding for the item_project_worker layout, holding a bindable WorkerProject
 * in mData and exposing no view fields. The static inflate overloads and bind both resolve to
 * ViewDataBinding with R.layout.item_project_worker. The shorter overloads supply
 * DataBindingUtil's default component.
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
import cn.obbenix.manager.model.pojo.WorkerProject;

public abstract class ItemProjectWorkerBinding extends ViewDataBinding {
  @Bindable
  protected WorkerProject mData;

  protected ItemProjectWorkerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the concrete subclass; getData returns what it last stored, or null before any
   * call.
   */
  public abstract void setData(@Nullable WorkerProject data);

  @Nullable
  public WorkerProject getData() {
    return mData;
  }

  @NonNull
  public static ItemProjectWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root. Root still supplies layout
    // params either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProjectWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and hands back the binding created for it, cast to this
    // type.
    return ViewDataBinding.<ItemProjectWorkerBinding>inflateInternal(inflater, R.layout.item_project_worker, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProjectWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProjectWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached.
    return ViewDataBinding.<ItemProjectWorkerBinding>inflateInternal(inflater, R.layout.item_project_worker, null, false, component);
  }

  public static ItemProjectWorkerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProjectWorkerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_project_worker.
    return (ItemProjectWorkerBinding)bind(component, view, R.layout.item_project_worker);
  }
}
