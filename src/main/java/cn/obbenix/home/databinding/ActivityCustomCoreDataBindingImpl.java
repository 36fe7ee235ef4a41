/*
 * Ties a layout, a root LinearLayout holding a title bar, a list and two buttons, to the typed
 * view fields of its parent binding class, with no data variables or expressions. The short
 * constructor finds the views once through mapBindings, and the long one casts each array slot
 * into the parent's fields. A dirty flag, guarded by this object's lock, marks a rebind as pending
 * from construction until executeBindings clears it.
 */
package cn.obbenix.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obbenix.home.R;
import cn.obbenix.ui.weights.AxzButton;
import cn.obbenix.ui.weights.AxzTitleBar;

public class ActivityCustomCoreDataBindingImpl extends ActivityCustomCoreDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout mboundView0;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
        // four ids plus the root give the size of 5 passed to mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.titleBar, 1);
        sparseIntArray.put(R.id.recyclerView, 2);
        sparseIntArray.put(R.id.resetBtn, 3);
        sparseIntArray.put(R.id.confirmBtn, 4);
    }

    public ActivityCustomCoreDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    public ActivityCustomCoreDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot map above: bindings[4] is confirmBtn and bindings[3] is
        // resetBtn. Changing a slot number in the map means changing the index here too, or the
        // wrong view lands in a field or the cast fails.
        super(bindingComponent, root, 0, (AxzButton) bindings[4], (RecyclerView) bindings[2], (AxzButton) bindings[3], (AxzTitleBar) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 right after it was set to -1, so a new instance reports pending work
        // until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flag: there are no expressions to push into the views.
            this.mDirtyFlags = 0L;
        }
    }
}
