package cn.obbenix.smart_robot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import cn.obbenix.smart_robot.R;

public class ItemMsgBodyTextBindingImpl extends ItemMsgBodyTextBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.deepThinkLayout, 1);
    sViewsWithIds.put(R.id.deepThinkTipTv, 2);
    sViewsWithIds.put(R.id.deepThinkArrowImage, 3);
    sViewsWithIds.put(R.id.deepThinkContentTv, 4);
    sViewsWithIds.put(R.id.referenceLayout, 5);
    sViewsWithIds.put(R.id.referenceHeader, 6);
    sViewsWithIds.put(R.id.referenceCount, 7);
    sViewsWithIds.put(R.id.referenceArrow, 8);
    sViewsWithIds.put(R.id.referenceContent, 9);
    sViewsWithIds.put(R.id.responseLayout, 10);
    sViewsWithIds.put(R.id.tvContent, 11);
    sViewsWithIds.put(R.id.routeRecycler, 12);
    sViewsWithIds.put(R.id.answerActions, 13);
    sViewsWithIds.put(R.id.answerPrimaryActions, 14);
    sViewsWithIds.put(R.id.speechAction, 15);
    sViewsWithIds.put(R.id.copyAction, 16);
    sViewsWithIds.put(R.id.likeAction, 17);
    sViewsWithIds.put(R.id.dislikeAction, 18);
    sViewsWithIds.put(R.id.regenerateAction, 19);
  }

  public ItemMsgBodyTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
  }

  private ItemMsgBodyTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.LinearLayout) bindings[5], (android.widget.LinearLayout) bindings[6], (android.widget.TextView) bindings[7], (android.widget.ImageView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.LinearLayout) bindings[10], (cn.obbenix.smart_robot.ui.weights.AdaptiveMediaMarkdownTextView) bindings[11], (androidx.recyclerview.widget.RecyclerView) bindings[12], (android.widget.LinearLayout) bindings[13], (android.widget.LinearLayout) bindings[14], (android.widget.ImageView) bindings[15], (android.widget.ImageView) bindings[16], (android.widget.ImageView) bindings[17], (android.widget.ImageView) bindings[18], (android.widget.ImageView) bindings[19]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
