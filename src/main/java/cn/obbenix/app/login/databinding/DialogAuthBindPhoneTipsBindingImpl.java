/*
 * Binds the tips dialog layout to its five views, with no data variables. The one-argument
 * constructor walks the inflated tree with mapBindings into a six-slot array. It hands slots 1 to
 * 5 to the parent's fields and keeps slot 0 as the root layout. The dirty-flag methods still run
 * the usual bind cycle, but executeBindings only clears the flags, because nothing is written to
 * the views.
 */
package cn.obbenix.app.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogAuthBindPhoneTipsBindingImpl extends DialogAuthBindPhoneTipsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. For example, tipsClose lands in
        // slot 1, which the constructor casts to ImageView and passes as closeImage.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.obbenix.app.login.R.id.tipsClose, 1);
        sViewsWithIds.put(cn.obbenix.app.login.R.id.iv, 2);
        sViewsWithIds.put(cn.obbenix.app.login.R.id.tv1, 3);
        sViewsWithIds.put(cn.obbenix.app.login.R.id.tvOriginLogin, 4);
        sViewsWithIds.put(cn.obbenix.app.login.R.id.tvBindNewPhone, 5);
    }
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public DialogAuthBindPhoneTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DialogAuthBindPhoneTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (cn.obbenix.ui.weights.NetWorkButton) bindings[5]
            , (cn.obbenix.ui.weights.NetWorkButton) bindings[4]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root layout's tag once the view has been found, then tags the root with this
        // binding so the binding can be looked up from the view.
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
