package cn.obbenix.smart_robot.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMsgBodyTextBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout deepThinkLayout;

  @NonNull
  public final android.widget.TextView deepThinkTipTv;

  @NonNull
  public final android.widget.ImageView deepThinkArrowImage;

  @NonNull
  public final android.widget.TextView deepThinkContentTv;

  @NonNull
  public final android.widget.LinearLayout referenceLayout;

  @NonNull
  public final android.widget.LinearLayout referenceHeader;

  @NonNull
  public final android.widget.TextView referenceCount;

  @NonNull
  public final android.widget.ImageView referenceArrow;

  @NonNull
  public final android.widget.TextView referenceContent;

  @NonNull
  public final android.widget.LinearLayout responseLayout;

  @NonNull
  public final cn.obbenix.smart_robot.ui.weights.AdaptiveMediaMarkdownTextView tvContent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView routeRecycler;

  @NonNull
  public final android.widget.LinearLayout answerActions;

  @NonNull
  public final android.widget.LinearLayout answerPrimaryActions;

  @NonNull
  public final android.widget.ImageView speechAction;

  @NonNull
  public final android.widget.ImageView copyAction;

  @NonNull
  public final android.widget.ImageView likeAction;

  @NonNull
  public final android.widget.ImageView dislikeAction;

  @NonNull
  public final android.widget.ImageView regenerateAction;

  protected ItemMsgBodyTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout deepThinkLayout,
      android.widget.TextView deepThinkTipTv,
      android.widget.ImageView deepThinkArrowImage,
      android.widget.TextView deepThinkContentTv,
      android.widget.LinearLayout referenceLayout,
      android.widget.LinearLayout referenceHeader,
      android.widget.TextView referenceCount,
      android.widget.ImageView referenceArrow,
      android.widget.TextView referenceContent,
      android.widget.LinearLayout responseLayout,
      cn.obbenix.smart_robot.ui.weights.AdaptiveMediaMarkdownTextView tvContent,
      androidx.recyclerview.widget.RecyclerView routeRecycler,
      android.widget.LinearLayout answerActions,
      android.widget.LinearLayout answerPrimaryActions,
      android.widget.ImageView speechAction,
      android.widget.ImageView copyAction,
      android.widget.ImageView likeAction,
      android.widget.ImageView dislikeAction,
      android.widget.ImageView regenerateAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deepThinkLayout = deepThinkLayout;
    this.deepThinkTipTv = deepThinkTipTv;
    this.deepThinkArrowImage = deepThinkArrowImage;
    this.deepThinkContentTv = deepThinkContentTv;
    this.referenceLayout = referenceLayout;
    this.referenceHeader = referenceHeader;
    this.referenceCount = referenceCount;
    this.referenceArrow = referenceArrow;
    this.referenceContent = referenceContent;
    this.responseLayout = responseLayout;
    this.tvContent = tvContent;
    this.routeRecycler = routeRecycler;
    this.answerActions = answerActions;
    this.answerPrimaryActions = answerPrimaryActions;
    this.speechAction = speechAction;
    this.copyAction = copyAction;
    this.likeAction = likeAction;
    this.dislikeAction = dislikeAction;
    this.regenerateAction = regenerateAction;
  }
}
