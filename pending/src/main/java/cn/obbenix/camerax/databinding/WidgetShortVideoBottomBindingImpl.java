/*
 * Binds a nine-view layout that includes a ShortVideoCaptureButton, TextViews and
 * ConstraintLayouts, and has no variables. mapBindings fills a nine-slot array, and the
 * constructor passes each slot to the superclass in that class's parameter order. The remaining
 * methods only set, test and clear a single pending-pass flag.
 */
package cn.obbenix.camerax.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.camerax.R;

public class WidgetShortVideoBottomBindingImpl extends WidgetShortVideoBottomBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 1 to 8, and the root in slot 0 comes from its layout tag. mapBindings is
        // told 9 slots, one past the highest.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.labelContainer, 1);
        sViewsWithIds.put(R.id.bottomCover, 2);
        sViewsWithIds.put(R.id.takeVideo, 3);
        sViewsWithIds.put(R.id.spaceLine, 4);
        sViewsWithIds.put(R.id.takePic, 5);
        sViewsWithIds.put(R.id.countText, 6);
        sViewsWithIds.put(R.id.btContainer, 7);
        sViewsWithIds.put(R.id.captureBt, 8);
    }

    public WidgetShortVideoBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public WidgetShortVideoBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot 2 is passed first and the root,
        // slot 0, is passed sixth. A cast that does not match the inflated view throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (cn.obbenix.camerax.weight.ShortVideoCaptureButton) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // The inherited rootLayout field, set by the superclass call, loses the layout tag that
        // mapBindings used to find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1, the full-rebind bit, overwriting the all-ones initial value.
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
        // Accepts any id without storing the value.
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
            // Clears the pending flag. With no expressions, no view changes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
