package cn.obbenix.frame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

public abstract class FrameItemSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  protected FrameItemSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contentTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
  }
}
