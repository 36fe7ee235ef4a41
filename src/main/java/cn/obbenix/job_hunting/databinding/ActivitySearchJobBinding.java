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
 * Binding of layout/activity_search_job: its views with ids, no variables.
 */
public class ActivitySearchJobBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.editSearch, 1);
    sViewsWithIds.put(R.id.ivClearInput, 2);
    sViewsWithIds.put(R.id.tvCancel, 3);
    sViewsWithIds.put(R.id.layoutHistory, 4);
    sViewsWithIds.put(R.id.ivClearHistory, 5);
    sViewsWithIds.put(R.id.recyclerViewHistory, 6);
    sViewsWithIds.put(R.id.resultLayout, 7);
    sViewsWithIds.put(R.id.groupSort, 8);
    sViewsWithIds.put(R.id.newest, 9);
    sViewsWithIds.put(R.id.allScore, 10);
    sViewsWithIds.put(R.id.filter, 11);
    sViewsWithIds.put(R.id.smartRefresh, 12);
    sViewsWithIds.put(R.id.recyclerView, 13);
  }

  @NonNull
  public final android.widget.EditText editSearch;
  @NonNull
  public final android.widget.ImageView ivClearInput;
  @NonNull
  public final android.widget.TextView tvCancel;
  @NonNull
  public final android.widget.LinearLayout layoutHistory;
  @NonNull
  public final android.widget.ImageView ivClearHistory;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewHistory;
  @NonNull
  public final android.widget.LinearLayout resultLayout;
  @NonNull
  public final android.widget.RadioGroup groupSort;
  @NonNull
  public final android.widget.RadioButton newest;
  @NonNull
  public final android.widget.RadioButton allScore;
  @NonNull
  public final android.widget.TextView filter;
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefresh;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  /** SearchJobActivity's names for the same views: input, its clear button, history and result areas. */
  @NonNull
  public final android.widget.EditText etSearch;
  @NonNull
  public final android.widget.ImageView ivClearHistoryContent;
  @NonNull
  public final android.widget.LinearLayout txtViewOutContent;
  @NonNull
  public final android.widget.LinearLayout txtViewInContent;

  public ActivitySearchJobBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private ActivitySearchJobBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.editSearch = (android.widget.EditText) bindings[1];
    this.ivClearInput = (android.widget.ImageView) bindings[2];
    this.tvCancel = (android.widget.TextView) bindings[3];
    this.layoutHistory = (android.widget.LinearLayout) bindings[4];
    this.ivClearHistory = (android.widget.ImageView) bindings[5];
    this.recyclerViewHistory = (androidx.recyclerview.widget.RecyclerView) bindings[6];
    this.resultLayout = (android.widget.LinearLayout) bindings[7];
    this.groupSort = (android.widget.RadioGroup) bindings[8];
    this.newest = (android.widget.RadioButton) bindings[9];
    this.allScore = (android.widget.RadioButton) bindings[10];
    this.filter = (android.widget.TextView) bindings[11];
    this.smartRefresh = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[12];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[13];
    this.etSearch = editSearch;
    this.ivClearHistoryContent = ivClearInput;
    this.txtViewOutContent = layoutHistory;
    this.txtViewInContent = resultLayout;
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static ActivitySearchJobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySearchJobBinding>inflateInternal(inflater, R.layout.activity_search_job, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
