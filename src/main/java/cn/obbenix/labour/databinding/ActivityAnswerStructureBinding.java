package cn.obbenix.labour.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.labour.R;

/**
 * Binding of layout/activity_answer_structure: its views with ids, no variables.
 */
public class ActivityAnswerStructureBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.stepsIv, 2);
    sViewsWithIds.put(R.id.commitOrderIv, 3);
    sViewsWithIds.put(R.id.commitOrderTipTv, 4);
    sViewsWithIds.put(R.id.commitOrderSubTipTv, 5);
    sViewsWithIds.put(R.id.goToJobBtn, 6);
    sViewsWithIds.put(R.id.resetAnswerQuestionsBtn, 7);
    sViewsWithIds.put(R.id.tvTips, 8);
    sViewsWithIds.put(R.id.addWechatBtn, 9);
    sViewsWithIds.put(R.id.bottomTipsTv, 10);
  }

  @NonNull
  public final cn.obbenix.ui.weights.AxzTitleBar titleBar;
  @NonNull
  public final android.widget.ImageView stepsIv;
  @NonNull
  public final android.widget.ImageView commitOrderIv;
  @NonNull
  public final android.widget.TextView commitOrderTipTv;
  @NonNull
  public final android.widget.TextView commitOrderSubTipTv;
  @NonNull
  public final android.widget.TextView goToJobBtn;
  @NonNull
  public final android.widget.TextView resetAnswerQuestionsBtn;
  @NonNull
  public final android.widget.TextView tvTips;
  @NonNull
  public final android.widget.TextView addWechatBtn;
  @NonNull
  public final android.widget.TextView bottomTipsTv;

  public ActivityAnswerStructureBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ActivityAnswerStructureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleBar = (cn.obbenix.ui.weights.AxzTitleBar) bindings[1];
    this.stepsIv = (android.widget.ImageView) bindings[2];
    this.commitOrderIv = (android.widget.ImageView) bindings[3];
    this.commitOrderTipTv = (android.widget.TextView) bindings[4];
    this.commitOrderSubTipTv = (android.widget.TextView) bindings[5];
    this.goToJobBtn = (android.widget.TextView) bindings[6];
    this.resetAnswerQuestionsBtn = (android.widget.TextView) bindings[7];
    this.tvTips = (android.widget.TextView) bindings[8];
    this.addWechatBtn = (android.widget.TextView) bindings[9];
    this.bottomTipsTv = (android.widget.TextView) bindings[10];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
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
