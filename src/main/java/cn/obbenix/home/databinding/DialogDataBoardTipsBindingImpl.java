/*
 * Binds a tips dialog layout, a title, a close control, a list and an OK button inside a
 * LinearLayout root, to the typed fields of its parent binding class. The short constructor
 * collects the views into a five-slot array, the long one casts them into the parent's fields and
 * keeps the root. The only mutable state is a dirty flag guarded by this object's lock, set at
 * construction and by invalidateAll and cleared by executeBindings.
 */
package cn.obbenix.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obbenix.home.R;
import cn.obbenix.ui.weights.AxzButton;

public class DialogDataBoardTipsBindingImpl extends DialogDataBoardTipsBinding {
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
        // Four ids take slots 1 to 4 and the root slot 0, so five slots are requested below.
        sparseIntArray.put(R.id.title, 1);
        sparseIntArray.put(R.id.closeLayout, 2);
        sparseIntArray.put(R.id.recyclerView, 3);
        sparseIntArray.put(R.id.okBtn, 4);
    }

    public DialogDataBoardTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    public DialogDataBoardTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from slot order: closeLayout from slot 2 comes
        // first, okBtn from slot 4, the list from 3 and the title from 1. Each index here must
        // match the map above.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (AxzButton) bindings[4], (RecyclerView) bindings[3], (TextView) bindings[1]);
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
        // Lets the framework schedule executeBindings, which only resets the flag.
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
        // Accepts every id and value while storing nothing, as no binding expression reads
        // variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
