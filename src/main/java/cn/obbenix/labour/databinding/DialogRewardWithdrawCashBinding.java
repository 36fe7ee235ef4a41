package cn.obbenix.labour.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.labour.R;

/**
 * Binding of layout/dialog_reward_withdraw_cash: its views with ids, no variables.
 */
public class DialogRewardWithdrawCashBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.closeLayout, 1);
    sViewsWithIds.put(R.id.tvWithdrawTitle, 2);
    sViewsWithIds.put(R.id.inputEt, 3);
    sViewsWithIds.put(R.id.clearImage, 4);
    sViewsWithIds.put(R.id.submitBtn, 5);
  }

  @NonNull
  public final android.view.View closeLayout;
  @NonNull
  public final android.widget.TextView tvWithdrawTitle;
  @NonNull
  public final android.widget.EditText inputEt;
  @NonNull
  public final android.widget.ImageView clearImage;
  @NonNull
  public final android.widget.TextView submitBtn;

  public DialogRewardWithdrawCashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private DialogRewardWithdrawCashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.closeLayout = (android.view.View) bindings[1];
    this.tvWithdrawTitle = (android.widget.TextView) bindings[2];
    this.inputEt = (android.widget.EditText) bindings[3];
    this.clearImage = (android.widget.ImageView) bindings[4];
    this.submitBtn = (android.widget.TextView) bindings[5];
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
