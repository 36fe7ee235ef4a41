package cn.obbenix.team.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.obbenix.team.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding of layout/team_fragment_new_leave: its views with ids, no variables.
 */
public class TeamFragmentNewLeaveBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.magicIndicator, 1);
    sViewsWithIds.put(R.id.vpContainer, 2);
  }

  @NonNull
  public final MagicIndicator magicIndicator;
  @NonNull
  public final ViewPager2 vpContainer;

  public TeamFragmentNewLeaveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private TeamFragmentNewLeaveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.magicIndicator = (MagicIndicator) bindings[1];
    this.vpContainer = (ViewPager2) bindings[2];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static TeamFragmentNewLeaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TeamFragmentNewLeaveBinding>inflateInternal(inflater, R.layout.team_fragment_new_leave, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
