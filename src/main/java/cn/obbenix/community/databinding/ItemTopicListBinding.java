package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTopicListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView vTopic;

  protected ItemTopicListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView vTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vTopic = vTopic;
  }
}
