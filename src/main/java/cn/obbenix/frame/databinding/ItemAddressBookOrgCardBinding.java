package cn.obbenix.frame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemAddressBookOrgCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final LinearLayout expandLayout;

  @NonNull
  public final TextView expandText;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final TextView orgNameText;

  @NonNull
  public final RecyclerView recyclerView;

  protected ItemAddressBookOrgCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView expandIcon, LinearLayout expandLayout, TextView expandText, ImageView logoIcon, TextView orgNameText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandIcon = expandIcon;
    this.expandLayout = expandLayout;
    this.expandText = expandText;
    this.logoIcon = logoIcon;
    this.orgNameText = orgNameText;
    this.recyclerView = recyclerView;
  }
}
