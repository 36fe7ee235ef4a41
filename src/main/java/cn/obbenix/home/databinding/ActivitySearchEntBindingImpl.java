/*
 * Binds a search screen layout, a text field with a clear icon, a cancel label, a result label and
 * a list, to the typed fields of its parent binding class. Unlike bindings that keep the root in a
 * local field, the root ConstraintLayout is handed to the parent as one of its views, and the root
 * tag is cleared on that parent field. A dirty flag guarded by this object's lock marks a pending
 * rebind from construction until executeBindings.
 */
package cn.obbenix.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obbenix.home.R;

public class ActivitySearchEntBindingImpl extends ActivitySearchEntBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Five ids take slots 1 to 5 and the root slot 0, hence six slots in mapBindings.
        sparseIntArray.put(R.id.searchEt, 1);
        sparseIntArray.put(R.id.contentClearTv, 2);
        sparseIntArray.put(R.id.cancelTv, 3);
        sparseIntArray.put(R.id.tvSearchResult, 4);
        sparseIntArray.put(R.id.recyclerView, 5);
    }

    public ActivitySearchEntBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    public ActivitySearchEntBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: cancelTv from slot 3
        // comes first, and the root from slot 0 fills the parent's rootLayout field.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[2], (RecyclerView) bindings[5], (ConstraintLayout) bindings[0], (EditText) bindings[1], (AppCompatTextView) bindings[4]);
        this.mDirtyFlags = -1L;
        // Because the root is kept by the parent, its tag is cleared through rootLayout; there is
        // no separate root field in this class.
        this.rootLayout.setTag(null);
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
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id without keeping the value.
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
