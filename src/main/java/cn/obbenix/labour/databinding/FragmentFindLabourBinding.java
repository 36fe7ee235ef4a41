package cn.obbenix.labour.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.labour.R;

/**
 * Binding of layout/fragment_find_labour: its views with ids, no variables.
 */
public class FragmentFindLabourBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.statusBarView, 1);
    sViewsWithIds.put(R.id.headerLayout, 2);
    sViewsWithIds.put(R.id.titleBarLayout, 3);
    sViewsWithIds.put(R.id.headView, 4);
    sViewsWithIds.put(R.id.nameTv, 5);
    sViewsWithIds.put(R.id.skillAuthView, 6);
    sViewsWithIds.put(R.id.authRealTipImage, 7);
    sViewsWithIds.put(R.id.mineOrderTv, 8);
    sViewsWithIds.put(R.id.refreshLayout, 9);
    sViewsWithIds.put(R.id.recyclerView, 10);
    sViewsWithIds.put(R.id.bottomAuthTv, 11);
  }

  @NonNull
  public final android.view.View statusBarView;
  @NonNull
  public final android.widget.LinearLayout headerLayout;
  @NonNull
  public final android.widget.LinearLayout titleBarLayout;
  @NonNull
  public final cn.obbenix.ui.weights.AxzUserHeadView headView;
  @NonNull
  public final android.widget.TextView nameTv;
  @NonNull
  public final cn.obbenix.labour.ui.weights.SkillAuthView skillAuthView;
  @NonNull
  public final android.widget.ImageView authRealTipImage;
  @NonNull
  public final android.widget.TextView mineOrderTv;
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final android.widget.TextView bottomAuthTv;

  public FragmentFindLabourBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private FragmentFindLabourBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.statusBarView = (android.view.View) bindings[1];
    this.headerLayout = (android.widget.LinearLayout) bindings[2];
    this.titleBarLayout = (android.widget.LinearLayout) bindings[3];
    this.headView = (cn.obbenix.ui.weights.AxzUserHeadView) bindings[4];
    this.nameTv = (android.widget.TextView) bindings[5];
    this.skillAuthView = (cn.obbenix.labour.ui.weights.SkillAuthView) bindings[6];
    this.authRealTipImage = (android.widget.ImageView) bindings[7];
    this.mineOrderTv = (android.widget.TextView) bindings[8];
    this.refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[10];
    this.bottomAuthTv = (android.widget.TextView) bindings[11];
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
