package cn.obbenix.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.R;

public abstract class NimItemPersonalAreaBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView content;

  @NonNull
  public final android.widget.ImageView selectView;

  @NonNull
  public final android.widget.TextView title;

  protected NimItemPersonalAreaBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView content, android.widget.ImageView selectView, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.selectView = selectView;
    this.title = title;
  }

  @NonNull
  public static NimItemPersonalAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<NimItemPersonalAreaBinding>inflateInternal(inflater, R.layout.nim_item_personal_area, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static NimItemPersonalAreaBinding bind(@NonNull View view) {
    return (NimItemPersonalAreaBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.nim_item_personal_area);
  }
}
