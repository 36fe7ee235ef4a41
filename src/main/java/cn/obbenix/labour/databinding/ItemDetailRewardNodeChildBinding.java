/*
 * Declares the typed binding for the item_detail_reward_node_child layout. It holds four TextViews
 * that a concrete subclass passes to the constructor in first-to-fourth order, and it inflates the
 * layout detached from any parent.
 */
package cn.obbenix.labour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.labour.R;

public abstract class ItemDetailRewardNodeChildBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  /**
   * The four views are stored in the order given, so a subclass that swaps two arguments leaves
   * the field names pointing at the wrong TextViews.
   */
  public ItemDetailRewardNodeChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView firstTextView, TextView secondTextView, TextView thirdTextView,
      TextView fourthTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
  }

  @NonNull
  public static ItemDetailRewardNodeChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailRewardNodeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds getRoot() where it is needed,
    // for example when it is returned as a list row.
    return ViewDataBinding.<ItemDetailRewardNodeChildBinding>inflateInternal( inflater, R.layout.item_detail_reward_node_child, null, false, component);
  }
}
