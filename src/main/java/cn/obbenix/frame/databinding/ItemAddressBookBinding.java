package cn.obbenix.frame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

public abstract class ItemAddressBookBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameTv;

  protected ItemAddressBookBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTv = nameTv;
  }
}
