package cn.obbenix.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.manager.R;

import com.zenletor.core.widget.SuperItemView;
import com.zenletor.core.widget.TitleBar;

/**
 * Binding of R.layout.activity_set (the settings page): its title bar and rows by id; the layout
 * binds no variables.
 */
public class ActivitySetBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.itemMobile, 2);
    sViewsWithIds.put(R.id.itemPermission, 3);
    sViewsWithIds.put(R.id.itemNetTest, 4);
    sViewsWithIds.put(R.id.itemCache, 5);
  }

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final SuperItemView itemMobile;

  @NonNull
  public final SuperItemView itemPermission;

  @NonNull
  public final SuperItemView itemNetTest;

  @NonNull
  public final SuperItemView itemCache;

  public ActivitySetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivitySetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleBar = (TitleBar) bindings[1];
    this.itemMobile = (SuperItemView) bindings[2];
    this.itemPermission = (SuperItemView) bindings[3];
    this.itemNetTest = (SuperItemView) bindings[4];
    this.itemCache = (SuperItemView) bindings[5];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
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
