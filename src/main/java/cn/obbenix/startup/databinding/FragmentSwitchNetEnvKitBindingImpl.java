package cn.obbenix.startup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import cn.obbenix.startup.R;

public class FragmentSwitchNetEnvKitBindingImpl extends FragmentSwitchNetEnvKitBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(cn.obbenix.manager.R.id.envRadioGroup, 1);
    sViewsWithIds.put(R.id.sure, 2);
    sViewsWithIds.put(cn.obbenix.manager.R.id.offlineSwitch, 3);
    sViewsWithIds.put(cn.obbenix.manager.R.id.h5FlagSwitch, 4);
    sViewsWithIds.put(R.id.clearAiHistoryLayout, 5);
    sViewsWithIds.put(R.id.customerServiceLayout, 6);
    sViewsWithIds.put(R.id.godLayout, 7);
    sViewsWithIds.put(cn.obbenix.manager.R.id.godIndicator, 8);
  }

  public FragmentSwitchNetEnvKitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private FragmentSwitchNetEnvKitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.RadioGroup) bindings[1], (android.widget.TextView) bindings[2], (android.widget.Switch) bindings[3], (android.widget.Switch) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.LinearLayout) bindings[7], (android.view.View) bindings[8]);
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
