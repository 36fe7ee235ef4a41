package cn.obbenix.frame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ItemParticipatedProjectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView nameTv;

  protected ItemParticipatedProjectBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout containerLayout, TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.nameTv = nameTv;
  }
}
