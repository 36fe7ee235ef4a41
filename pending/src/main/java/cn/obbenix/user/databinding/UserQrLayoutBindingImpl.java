/*
 * Holds the views of a QR screen layout: a title bar and a FrameLayout container, plus the
 * LinearLayout root. It has no variables or bound expressions, so invalidateAll only schedules a
 * pass whose executeBindings clears the flag.
 */
package cn.obbenix.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserQrLayoutBindingImpl extends UserQrLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The title bar takes slot 1 and the container slot 2; slot 0 is the root.
        sViewsWithIds.put(cn.obbenix.user.R.id.titleBar, 1);
        sViewsWithIds.put(cn.obbenix.user.R.id.fragment_container, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public UserQrLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Three slots: root, title bar and fragment container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public UserQrLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order: the container in slot 2 comes
        // before the title bar in slot 1.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (cn.obbenix.ui.weights.AxzTitleBar) bindings[1]
            );
        // The root is not passed to the base constructor, so it is cast and kept here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and requests a pass that only clears it again.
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
            // No variables are declared; every id returns true and nothing is stored.
            return variableSet;
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
