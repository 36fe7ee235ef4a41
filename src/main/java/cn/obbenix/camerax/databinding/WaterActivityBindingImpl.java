/*
 * Binds a layout made of four style LinearLayouts, four included watermark item layouts and an
 * llLayout container. mapBindings fills a ten-slot array: slots 1 to 4 are tagged LinearLayouts
 * kept as fields here, and slots 5 to 8 are the included item roots, each passed to the matching
 * WaterItem bind method. Slot 9 and the root go to the superclass. No variables exist, so the
 * dirty flag only marks a pending pass, and executeBindings clears it.
 */
package cn.obbenix.camerax.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.camerax.R;

public class WaterActivityBindingImpl extends WaterActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Included layouts are mapped by the id of their root view, so slots 5 to 8 hold those
        // roots. Slots 1 to 4 are absent here because those views are found through their binding
        // tags.
        sViewsWithIds.put(R.id.style_1, 5);
        sViewsWithIds.put(R.id.style_2, 6);
        sViewsWithIds.put(R.id.style_3, 7);
        sViewsWithIds.put(R.id.style_4, 8);
        sViewsWithIds.put(R.id.llLayout, 9);
    }
    @NonNull
    public final android.widget.LinearLayout style1Layout;
    @NonNull
    public final android.widget.LinearLayout style2Layout;
    @NonNull
    public final android.widget.LinearLayout style3Layout;
    @NonNull
    public final android.widget.LinearLayout style4Layout;

    public WaterActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public WaterActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // An included view that mapBindings did not find leaves a null slot, and its item binding
        // is passed as null. An included view that is found but lacks a required child makes its
        // bind call throw NullPointerException, which aborts construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , bindings[5] != null ? cn.obbenix.camerax.databinding.WaterItemOneBinding.bind((android.view.View) bindings[5]) : null
            , bindings[6] != null ? cn.obbenix.camerax.databinding.WaterItemTwoBinding.bind((android.view.View) bindings[6]) : null
            , bindings[7] != null ? cn.obbenix.camerax.databinding.WaterItemThreeBinding.bind((android.view.View) bindings[7]) : null
            , bindings[8] != null ? cn.obbenix.camerax.databinding.WaterItemFourBinding.bind((android.view.View) bindings[8]) : null
            , (android.widget.LinearLayout) bindings[0]
            );
        this.style1Layout = (android.widget.LinearLayout) bindings[1];
        // The binding tag of each style layout is cleared once the view has been captured in its
        // field.
        this.style1Layout.setTag(null);
        this.style2Layout = (android.widget.LinearLayout) bindings[2];
        this.style2Layout.setTag(null);
        this.style3Layout = (android.widget.LinearLayout) bindings[3];
        this.style3Layout.setTag(null);
        this.style4Layout = (android.widget.LinearLayout) bindings[4];
        this.style4Layout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists, and it marks a full pass as pending.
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
        // No variables are held, so true is returned for any id without storing anything.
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
            // No expressions exist, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
