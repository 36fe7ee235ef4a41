package cn.obbenix.resume.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resume.R;

/**
 * Binding of layout/trans_choice_layout: its views with ids, no variables.
 */
public class TransChoiceLayoutBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.edSearch, 2);
    sViewsWithIds.put(R.id.ivClearHistoryContent, 3);
    sViewsWithIds.put(R.id.tvCancel, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
  }

  @NonNull
  public final cn.obbenix.ui.weights.AxzTitleBar titleBar;
  @NonNull
  public final android.widget.EditText edSearch;
  @NonNull
  public final android.widget.ImageView ivClearHistoryContent;
  @NonNull
  public final android.widget.TextView tvCancel;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public TransChoiceLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private TransChoiceLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleBar = (cn.obbenix.ui.weights.AxzTitleBar) bindings[1];
    this.edSearch = (android.widget.EditText) bindings[2];
    this.ivClearHistoryContent = (android.widget.ImageView) bindings[3];
    this.tvCancel = (android.widget.TextView) bindings[4];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[5];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static TransChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TransChoiceLayoutBinding>inflateInternal(inflater, R.layout.trans_choice_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
