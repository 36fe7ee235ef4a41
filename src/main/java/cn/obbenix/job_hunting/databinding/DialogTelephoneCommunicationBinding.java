package cn.obbenix.job_hunting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.job_hunting.R;

/**
 * Binding of layout/dialog_telephone_communication (the call tips): its views with ids, no variables.
 */
public class DialogTelephoneCommunicationBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btnCancel, 1);
    sViewsWithIds.put(R.id.btnConfirm, 2);
    sViewsWithIds.put(R.id.tvTip1, 3);
    sViewsWithIds.put(R.id.tvTip2, 4);
    sViewsWithIds.put(R.id.tvTip3, 5);
  }

  @NonNull
  public final android.widget.TextView btnCancel;
  @NonNull
  public final android.widget.TextView btnConfirm;
  @NonNull
  public final android.widget.TextView tvTip1;
  @NonNull
  public final android.widget.TextView tvTip2;
  @NonNull
  public final android.widget.TextView tvTip3;

  public DialogTelephoneCommunicationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private DialogTelephoneCommunicationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.btnCancel = (android.widget.TextView) bindings[1];
    this.btnConfirm = (android.widget.TextView) bindings[2];
    this.tvTip1 = (android.widget.TextView) bindings[3];
    this.tvTip2 = (android.widget.TextView) bindings[4];
    this.tvTip3 = (android.widget.TextView) bindings[5];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static DialogTelephoneCommunicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogTelephoneCommunicationBinding>inflateInternal(inflater, R.layout.dialog_telephone_communication, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
