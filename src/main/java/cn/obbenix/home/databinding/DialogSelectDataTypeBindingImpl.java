/*
 * Binds a selection dialog layout, a close area and a list inside a LinearLayout root, to the
 * typed fields of its parent binding class. The views are mapped once into a three-slot array,
 * slots 1 and 2 are cast into the parent's fields and slot 0 is kept as the root. A dirty flag
 * guarded by this object's lock marks a rebind as pending until executeBindings clears it.
 */
package cn.obbenix.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obbenix.home.R;

public class DialogSelectDataTypeBindingImpl extends DialogSelectDataTypeBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // closeLayout takes slot 1 and recyclerView slot 2; with the root at 0 the array needs
        // three slots.
        sparseIntArray.put(R.id.closeLayout, 1);
        sparseIntArray.put(R.id.recyclerView, 2);
    }

    public DialogSelectDataTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    public DialogSelectDataTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // closeLayout is cast to FrameLayout, so the view with that id must be a FrameLayout or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (RecyclerView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Nonzero from construction or invalidateAll until executeBindings resets the flag.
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
            // Clearing the flag completes the rebind; no view values are changed here.
            this.mDirtyFlags = 0L;
        }
    }
}
