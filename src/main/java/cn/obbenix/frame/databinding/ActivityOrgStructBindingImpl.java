/*
 * Binds the organisation-structure screen: a back button, a title block with subtitle, right-hand
 * and search texts, and three lists for breadcrumbs, main content and a bottom row. The static
 * table assigns each id an index, mapBindings fills a ten-slot array with the root at 0, and the
 * constructor casts the slots into the parent constructor's arguments. The layout carries no
 * variables, so setVariable stores nothing and executeBindings only resets the dirty flags. The
 * flags are set by invalidateAll at the end of construction.
 */
package cn.obbenix.frame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.frame.R;

public class ActivityOrgStructBindingImpl extends ActivityOrgStructBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Indexes 1 to 9 go to the nine mapped views; the root keeps index 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backIv, 1);
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.titleTv, 3);
        sViewsWithIds.put(R.id.subTitleTv, 4);
        sViewsWithIds.put(R.id.rightTv, 5);
        sViewsWithIds.put(R.id.searchTv, 6);
        sViewsWithIds.put(R.id.breadCrumbRecycler, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.bottomRecyclerView, 9);
    }

    public ActivityOrgStructBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 must equal the nine mapped ids plus the root, because the constructor
        // reads bindings[0] through bindings[9].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityOrgStructBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not the index order. For
        // example, bindings[9], registered for bottomRecyclerView, is passed second and
        // bindings[7], registered for breadCrumbRecycler, third, so reordering the table means
        // updating these casts.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings finds the root through its tag, so the tag is cleared once the view is
        // stored. setRootTag then attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer has already set every bit by the time this runs, since
                // Java initializes fields before the constructor body; this call narrows the value
                // to 1 and queues a rebind.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is written. hasPendingBindings therefore returns
            // false after this until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
