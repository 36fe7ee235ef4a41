package cn.obbenix.frame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class ItemAddressBookOrgBinding extends ViewDataBinding {
  @NonNull
  public final View indentView;

  @NonNull
  public final TextView nameText;

  protected ItemAddressBookOrgBinding(Object _bindingComponent, View _root, int _localFieldCount, View indentView, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indentView = indentView;
    this.nameText = nameText;
  }
}
