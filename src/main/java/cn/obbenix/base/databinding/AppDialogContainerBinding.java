/*
 * Binding for the shared dialog container layout, exposing an outer and an inner linear layout.
 * The three-argument inflate supplies the default binding component and delegates to the
 * four-argument form, which inflates R.layout.app_dialog_container through the base class.
 */
package cn.obbenix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.base.R;

public abstract class AppDialogContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final LinearLayout dialogContent;

  public AppDialogContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout dialogRoot, LinearLayout dialogContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogRoot = dialogRoot;
    this.dialogContent = dialogContent;
  }

  /**
   * With attachToRoot true the inflated layout is added to root, so root must then be non-null;
   * with a null root and false the view comes back detached.
   */
  @NonNull
  public static AppDialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppDialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppDialogContainerBinding>inflateInternal(inflater, R.layout.app_dialog_container, root, attachToRoot, component);
  }
}
