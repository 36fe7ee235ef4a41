package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHotSportBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTopicName;

  @NonNull
  public final android.widget.TextView tvBrowseCount;

  protected ItemHotSportBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTopicName, android.widget.TextView tvBrowseCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTopicName = tvTopicName;
    this.tvBrowseCount = tvBrowseCount;
  }
}
