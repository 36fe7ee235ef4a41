/*
 * Holds the views of a limited-period dialog: a title, a close icon, a radio group of three day
 * options, an input with its labels, two divider lines, and cancel and confirm buttons. It
 * declares no variables and no bound expressions. Its dirty-flag cycle only schedules a pass that
 * clears the flag again, so the class simply locates views and keeps them in fields.
 */
package cn.obbenix.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserLimitedPeriodDialogBindingImpl extends UserLimitedPeriodDialogBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each of the fourteen view ids gets its own slot from 1 to 14; slot 0 is left for the
        // root view.
        sViewsWithIds.put(cn.obbenix.user.R.id.request_title_string, 1);
        sViewsWithIds.put(cn.obbenix.user.R.id.close, 2);
        sViewsWithIds.put(cn.obbenix.user.R.id.radioGroup, 3);
        sViewsWithIds.put(cn.obbenix.user.R.id.day_7, 4);
        sViewsWithIds.put(cn.obbenix.user.R.id.day_30, 5);
        sViewsWithIds.put(cn.obbenix.user.R.id.day_90, 6);
        sViewsWithIds.put(cn.obbenix.user.R.id.limited_period_text, 7);
        sViewsWithIds.put(cn.obbenix.user.R.id.input, 8);
        sViewsWithIds.put(cn.obbenix.user.R.id.day_text, 9);
        sViewsWithIds.put(cn.obbenix.user.R.id.line, 10);
        sViewsWithIds.put(cn.obbenix.user.R.id.limitedPeriod, 11);
        sViewsWithIds.put(cn.obbenix.user.R.id.line2, 12);
        sViewsWithIds.put(cn.obbenix.user.R.id.cancel, 13);
        sViewsWithIds.put(cn.obbenix.user.R.id.confirm, 14);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public UserLimitedPeriodDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Fifteen slots: the root at 0 plus the fourteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public UserLimitedPeriodDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example
        // bindings[13] is the view with id cancel and bindings[14] the one with id confirm.
        super(bindingComponent, root, 0
            , (cn.obbenix.ui.weights.AxzButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (cn.obbenix.ui.weights.AxzButton) bindings[14]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The root is not passed to the base constructor, so this class keeps it in its own
        // rootLayout field.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view, so it can be looked up later from that view.
        setRootTag(root);
        // Sets bit 0x1 and requests a pass; with no expressions, that pass only clears the bit.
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
        // No variables are declared, so nothing is stored and the method returns true for any id.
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
            // Clearing the flag makes hasPendingBindings return false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
