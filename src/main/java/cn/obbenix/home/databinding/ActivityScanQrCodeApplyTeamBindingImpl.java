/*
 * Binds the layout for a screen built around one FrameLayout that holds a fragment, under a
 * LinearLayout root, to its parent binding class. The short constructor maps the view tree into a
 * two-slot array, the long one casts slot 1 into the parent's container field and keeps slot 0 as
 * the root. The only state is a dirty flag guarded by this object's lock, raised at construction
 * and by invalidateAll and cleared by executeBindings.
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

import cn.obbenix.home.R;

public class ActivityScanQrCodeApplyTeamBindingImpl extends ActivityScanQrCodeApplyTeamBinding {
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
        // fragment_container takes slot 1; slot 0 is the root, so the array size passed below is
        // 2.
        sparseIntArray.put(R.id.fragment_container, 1);
    }

    public ActivityScanQrCodeApplyTeamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    public ActivityScanQrCodeApplyTeamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        // This -1 never stays: invalidateAll a few lines later sets the flag to 1 under the lock.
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
            // True whenever the flag is nonzero, that is from construction or invalidateAll until
            // executeBindings.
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
            // Clearing the flag is all a rebind does, since no variables or expressions feed these
            // views.
            this.mDirtyFlags = 0L;
        }
    }
}
