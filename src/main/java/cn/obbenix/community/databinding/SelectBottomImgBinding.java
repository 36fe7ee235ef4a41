package cn.obbenix.community.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import cn.obbenix.community.R;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SelectBottomImgBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textThird;

  @NonNull
  public final android.widget.TextView textSecond;

  @NonNull
  public final android.widget.TextView textFirst;

  protected SelectBottomImgBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textThird, android.widget.TextView textSecond, android.widget.TextView textFirst) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textThird = textThird;
    this.textSecond = textSecond;
    this.textFirst = textFirst;
  }

  @NonNull
  public static SelectBottomImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SelectBottomImgBinding>inflateInternal(inflater, R.layout.select_bottom_img, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
