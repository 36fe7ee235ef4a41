package cn.obbenix.app.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the team category picker screen: its title bar and the list of categories; it declares no bindable variables.
 */
public abstract class LoginActivitySelectTeamCategoryBinding extends ViewDataBinding {
  @NonNull
  public final cn.obbenix.ui.weights.AxzTitleBar titleBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public LoginActivitySelectTeamCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      cn.obbenix.ui.weights.AxzTitleBar titleBar, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
  }
}
