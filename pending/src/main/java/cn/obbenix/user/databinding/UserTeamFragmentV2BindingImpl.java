/*
 * Holds the views of a team invitation screen: a top line, a QR code box and image, three
 * QRCodeItemView rows, an invite section with a title and a selected-skills count, a fragment
 * container, and a confirm bar. It declares no variables or expressions. invalidateAll raises bit
 * 0x1 and requests a pass, and executeBindings only clears that bit.
 */
package cn.obbenix.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserTeamFragmentV2BindingImpl extends UserTeamFragmentV2Binding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Twelve view ids take slots 1 to 12; slot 0 is the root.
        sViewsWithIds.put(cn.obbenix.user.R.id.topLineView, 1);
        sViewsWithIds.put(cn.obbenix.user.R.id.qrcodeBoxLayout, 2);
        sViewsWithIds.put(cn.obbenix.user.R.id.qrcodeImage, 3);
        sViewsWithIds.put(cn.obbenix.user.R.id.createQRCodeTypeItem, 4);
        sViewsWithIds.put(cn.obbenix.user.R.id.inviteJoinProjectItem, 5);
        sViewsWithIds.put(cn.obbenix.user.R.id.qrcodeTimeItem, 6);
        sViewsWithIds.put(cn.obbenix.user.R.id.inviteLayout, 7);
        sViewsWithIds.put(cn.obbenix.user.R.id.invite_title, 8);
        sViewsWithIds.put(cn.obbenix.user.R.id.select_skills_count, 9);
        sViewsWithIds.put(cn.obbenix.user.R.id.fragment_container, 10);
        sViewsWithIds.put(cn.obbenix.user.R.id.confirmLayout, 11);
        sViewsWithIds.put(cn.obbenix.user.R.id.confirm, 12);
    }

    public UserTeamFragmentV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Thirteen slots: the root plus the twelve id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public UserTeamFragmentV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; bindings[12] is
        // the view with id confirm and bindings[0] the root, which the base class holds as
        // rootLayout.
        super(bindingComponent, root, 0
            , (cn.obbenix.ui.weights.AxzButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (cn.obbenix.user.widget.QRCodeItemView) bindings[4]
            , (android.widget.FrameLayout) bindings[10]
            , (cn.obbenix.user.widget.QRCodeItemView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (cn.obbenix.user.widget.QRCodeItemView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[1]
            );
        // Clears the root's tag once it is held in a field; setRootTag then attaches this binding
        // to the root view.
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
            // With no variables declared, every id returns true and nothing is stored.
            return variableSet;
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll raises the bit
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
