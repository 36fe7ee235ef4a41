/*
 * Binds the complaint screen's layout. The constructor maps the root and seven id-bearing views
 * into an eight-slot array, hands them to the base class, and marks the binding dirty. No view
 * here reads a variable, so a binding pass only clears the dirty bits. The view model is only held
 * in a field.
 */
package cn.obbenix.feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.feedback.R;
import cn.obbenix.feedback.viewmodel.ComplaintViewModel;

import binding.BR;

public class ActivityComplaintBindingImpl extends ActivityComplaintBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is left for the
        // root, which is cast below to the LinearLayout held as parent.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.et, 2);
        sViewsWithIds.put(R.id.tv_input, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.realName, 5);
        sViewsWithIds.put(R.id.phone, 6);
        sViewsWithIds.put(R.id.netWorkButton, 7);
    }

    public ActivityComplaintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 passed to mapBindings is the array length: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityComplaintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.obbenix.ui.weights.AxzUserHeadView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (cn.obbenix.ui.weights.NetWorkButton) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (top.androidman.SuperButton) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (cn.obbenix.ui.weights.AxzTitleBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's tag once it has been mapped, so it carries no leftover binding tag.
        this.parent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value becomes a single bit.
                // Any nonzero value still makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((ComplaintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. It sets no dirty bit and requests no rebind.
     */
    public void setViewModel(@Nullable ComplaintViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Bits of pending binding changes; all set until the first binding pass.
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
