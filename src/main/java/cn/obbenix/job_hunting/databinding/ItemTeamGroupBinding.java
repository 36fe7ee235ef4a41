/*
 * Holds typed references to the views of one team group list item, on top of Android's data
 * binding base class. The constructor passes the binding component, root view and field count to
 * ViewDataBinding, then stores each child view in a final field, so callers read views directly
 * instead of looking them up by id. Being abstract, it is only built through a subclass.
 */
package cn.obbenix.job_hunting.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obbenix.ui.weights.AxzoScoreView;

public abstract class ItemTeamGroupBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AxzoScoreView scoreView;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout memberLayout;

  /**
   * A RecyclerView shows no rows until an adapter and layout manager are set on it, and nothing
   * here sets them.
   */
  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final TextView timeText;

  public ItemTeamGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ConstraintLayout contentLayout, TextView titleText, AxzoScoreView scoreView,
      LinearLayout tagLayout, TextView nameText, View lineView, TextView countText,
      TextView statusText, LinearLayout memberLayout, RecyclerView memberList, TextView descText,
      ConstraintLayout actionLayout, TextView timeText) {
    // The first three arguments go to ViewDataBinding unchanged; _localFieldCount tells the base
    // class how many observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.scoreView = scoreView;
    this.tagLayout = tagLayout;
    this.nameText = nameText;
    this.lineView = lineView;
    this.countText = countText;
    this.statusText = statusText;
    this.memberLayout = memberLayout;
    this.memberList = memberList;
    this.descText = descText;
    this.actionLayout = actionLayout;
    this.timeText = timeText;
  }
}
