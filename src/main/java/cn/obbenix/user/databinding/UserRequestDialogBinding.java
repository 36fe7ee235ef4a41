/*
 * Declares the view fields of a request dialog layout: a close icon, a list and a title. It
 * inflates that layout through data binding, which builds the concrete subclass and fills these
 * fields.
 */
package cn.obbenix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obbenix.user.R;

public abstract class UserRequestDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView requestTitle;

  public UserRequestDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView close, RecyclerView recyclerView, TextView requestTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.recyclerView = recyclerView;
    this.requestTitle = requestTitle;
  }

  @NonNull
  public static UserRequestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserRequestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it; with
    // attachToRoot true the view is also added to root.
    return ViewDataBinding.<UserRequestDialogBinding>inflateInternal(inflater, R.layout.user_request_dialog, root, attachToRoot, component);
  }
}
