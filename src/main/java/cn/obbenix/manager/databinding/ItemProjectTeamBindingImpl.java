/*
 * Binds one project-team row. The constructor collects the layout's seven tagged views, and
 * executeBindings copies fields of the bound WorkerProject into them. Shared state is a dirty-flag
 * word guarded by synchronized(this): setData sets bit 0x1, invalidateAll sets 0x2, and each
 * scheduled rebind reads and clears the word before it touches views. The logo, name, enterprise
 * name and persons count (suffixed with a string resource) fill the views. The current value
 * decides which of two containers receives the true visibility flag.
 */
package cn.obbenix.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.obbenix.manager.R;
import cn.obbenix.manager.model.pojo.WorkerProject;

import com.zenletor.core.ui.binding.BindingAdapters;
import com.shehuan.niv.NiceImageView;

import top.androidman.SuperButton;

public class ItemProjectTeamBindingImpl extends ItemProjectTeamBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  private final NiceImageView mboundView1;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final SuperButton mboundView5;

  @NonNull
  private final LinearLayout mboundView6;

  /**
   * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x2, so the
   * first pass binds every view.
   */
  private long mDirtyFlags = -1L;

  public ItemProjectTeamBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings scans root for tagged views and fills a 7-slot array indexed by tag number. With
    // no included layouts and no id map, only tagged views land in it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemProjectTeamBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 becomes the base class's public tvPersons, and the other slots stay private here. A
    // local field count of 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the binding tag that mapBindings used to place this view; the same step follows for
    // each mapped view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (NiceImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (SuperButton) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (LinearLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.tvPersons.setTag(null);
    // Stores this binding on the root view so bind() and DataBindingUtil lookups can find it
    // again.
    setRootTag(root);
    // Schedules the first full binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x2 alone suffices because executeBindings tests the combined
        // mask 0x3.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than the data variable, telling the caller this layout has no
    // such variable.
    boolean variableSet = true;
    // 4: variable id of "data"
    if (4 == variableId) {
      setData((WorkerProject) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets dirty bit 0x1 under the lock, notifies observers of property id 4, then schedules a
   * rebind. Several calls before the next frame collapse into one executeBindings pass that reads
   * the latest mData.
   */
  public void setData(@Nullable WorkerProject Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never triggers a rebind here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copy-and-clear under the lock means a setData arriving mid-pass sets a fresh bit for the
    // next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataLogo = null;
    cn.obbenix.manager.model.pojo.WorkerProject data = mData;
    java.lang.String dataEntName = null;
    java.lang.String dataName = null;
    int dataCurrent = 0;
    java.lang.Integer boxedDataCurrent = null;
    java.lang.Integer dataPersons = null;
    java.lang.String dataPersonsToString = null;
    java.lang.String dataPersonsToStringTvPersonsResourcesGetStringRStringPerson = null;
    boolean moboundView5mBooleanIsViewVisibleTrue = false;
    boolean moboundView6mBooleanIsViewVisibleFalse = false;

    // Either bit (data changed or full invalidate) recomputes every value. With data null, all
    // strings stay null and current unboxes to 0.
    if ((dirtyFlags & 0x3L) != 0) {

        if (data != null) {
          // read data.current
          boxedDataCurrent = data.isCurrent();
          // read data.logo
          dataLogo = data.getLogo();
          // read data.entName
          dataEntName = data.getEntName();
          // read data.name
          dataName = data.getName();
          // read data.persons
          dataPersons = data.getPersons();
        }

        // read ViewDataBinding.safeUnbox(data.current)
        dataCurrent = ViewDataBinding.safeUnbox(boxedDataCurrent);

        // read data.persons.toString()
        dataPersonsToString = (dataPersons) != null ? dataPersons.toString() : null;
        // read (data.persons.toString()) + (tvPersons.getResources().getString(R.string.person))
        dataPersonsToStringTvPersonsResourcesGetStringRStringPerson = (dataPersonsToString) + (tvPersons.getResources().getString(R.string.person));

        // read (data.current) == (1)
        moboundView5mBooleanIsViewVisibleTrue = dataCurrent == 1;
        // read (data.current) != (1)
        moboundView6mBooleanIsViewVisibleFalse = dataCurrent != 1;
    }
    // Example: persons 12 gives "12" followed by the R.string.person text. current 1 sends true to
    // mboundView5 and false to mboundView6, and any other value, including null, does the reverse.
    if ((dirtyFlags & 0x3L) != 0) {
      // The logo URL goes through the shared image adapter with the fixed extra arguments false,
      // 0, 0.
      BindingAdapters.setImageUrl(this.mboundView1, dataLogo, false, 0, 0);
      com.zenletor.core.ui.binding.View.setViewVisible(this.mboundView5, (Boolean) null, moboundView5mBooleanIsViewVisibleTrue);
      com.zenletor.core.ui.binding.View.setViewVisible(this.mboundView6, (Boolean) null, moboundView6mBooleanIsViewVisibleFalse);
      TextViewBindingAdapter.setText(this.mboundView2, dataName);
      TextViewBindingAdapter.setText(this.mboundView3, dataEntName);
      TextViewBindingAdapter.setText(this.tvPersons, dataPersonsToStringTvPersonsResourcesGetStringRStringPerson);
    }
  }
}
