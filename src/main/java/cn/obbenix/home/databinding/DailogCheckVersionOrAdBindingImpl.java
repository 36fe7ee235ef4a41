/*
 * Binds the layout of a dismissable dialog, a card for the content and a dismiss icon inside a
 * LinearLayout root, to its parent binding class. Views are located once into a three-slot array,
 * cast into the parent's fields, and the root is kept here. A dirty flag, read and written under
 * this object's lock, shows a rebind as pending until executeBindings clears it, although there
 * are no expressions to apply.
 */
package cn.obbenix.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.home.R;

import com.google.android.material.card.MaterialCardView;

public class DailogCheckVersionOrAdBindingImpl extends DailogCheckVersionOrAdBinding {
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
        // contentLayout takes slot 1 and ivDismiss slot 2, with the root at 0, for the size of 3
        // used below.
        sparseIntArray.put(R.id.contentLayout, 1);
        sparseIntArray.put(R.id.ivDismiss, 2);
    }

    public DailogCheckVersionOrAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    public DailogCheckVersionOrAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The MaterialCardView cast relies on slot 1 being contentLayout; a change to the slot map
        // must be repeated here.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[1], (AppCompatImageView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises the dirty flag and requests a rebind, so hasPendingBindings is true right after
        // construction.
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
        // Always false, since the 0 passed to the parent means no observable fields are watched.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
