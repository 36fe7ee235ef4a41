/*
 * Binds the sector setting layout with no data variables. mapBindings fills an eight-slot array
 * from the id table, slots 1 to 7 go to the parent's fields, and slot 0 becomes the root
 * LinearLayout. The dirty-flag cycle runs, but executeBindings writes nothing and only resets the
 * flag.
 */
package cn.obbenix.frame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySectorSettingBindingImpl extends ActivitySectorSettingBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The id names differ from the field names, so the slot number is the link. For example,
        // inputSectorName is slot 3 and becomes sectorNameInput, sectorSupervisor is slot 4 and
        // becomes supervisorItem, and btn_commit is slot 7 and becomes commitButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.obbenix.resources.R.id.titleBar, 1);
        sViewsWithIds.put(cn.obbenix.resources.R.id.parentSectorItem, 2);
        sViewsWithIds.put(cn.obbenix.resources.R.id.inputSectorName, 3);
        sViewsWithIds.put(cn.obbenix.resources.R.id.sectorSupervisor, 4);
        sViewsWithIds.put(cn.obbenix.resources.R.id.divider, 5);
        sViewsWithIds.put(cn.obbenix.resources.R.id.btn_delete, 6);
        sViewsWithIds.put(cn.obbenix.resources.R.id.btn_commit, 7);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivitySectorSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivitySectorSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons come first because the parent constructor takes commitButton and
        // deleteButton before the other views, which is why slot 7 is passed ahead of slot 6.
        super(bindingComponent, root, 0
            , (cn.obbenix.ui.weights.AxzButton) bindings[7]
            , (cn.obbenix.ui.weights.AxzButton) bindings[6]
            , (android.view.View) bindings[5]
            , (cn.obbenix.ui.weights.form.FormMultiLineInputItem) bindings[3]
            , (cn.obbenix.ui.weights.form.FormSelectVerticalItem) bindings[2]
            , (cn.obbenix.ui.weights.form.FormSelectVerticalItem) bindings[4]
            , (cn.obbenix.ui.weights.AxzTitleBar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, so hasPendingBindings becomes false.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
