/*
 * Declares the typed binding for the view_auth_profession layout, exposing its one TextView, and
 * inflates that layout through the data binding runtime without attaching it to a parent.
 */
package cn.obbenix.labour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.labour.R;

public abstract class ViewAuthProfessionBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * Only a concrete subclass can call this; it supplies the TextView it located in the inflated
   * root.
   */
  public ViewAuthProfessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static ViewAuthProfessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAuthProfessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToParent false, so the returned root is not yet in any view
    // hierarchy.
    return ViewDataBinding.<ViewAuthProfessionBinding>inflateInternal( inflater, R.layout.view_auth_profession, null, false, component);
  }
}
