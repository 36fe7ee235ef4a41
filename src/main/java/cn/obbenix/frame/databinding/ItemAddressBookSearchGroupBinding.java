package cn.obbenix.frame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemAddressBookSearchGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView groupNameTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView viewMoreTv;

  protected ItemAddressBookSearchGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView groupNameTv, RecyclerView recyclerView, TextView viewMoreTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupNameTv = groupNameTv;
    this.recyclerView = recyclerView;
    this.viewMoreTv = viewMoreTv;
  }
}
