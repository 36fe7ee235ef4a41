/*
 * Declares the typed binding for the dialog_publish_project_list layout, exposing its single
 * RecyclerView, and inflates that layout without a parent through the data binding runtime.
 */
package cn.obbenix.labour.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obbenix.labour.R;

public abstract class DialogPublishProjectListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The class is abstract, so only a concrete subclass calls this, passing the RecyclerView it
   * located. _localFieldCount goes to ViewDataBinding unchanged.
   */
  public DialogPublishProjectListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DialogPublishProjectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component set through DataBindingUtil, which is null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPublishProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<DialogPublishProjectListBinding>inflateInternal( inflater, R.layout.dialog_publish_project_list, null, false, component);
  }
}
