/*
 * Holds the views of a share-QR dialog: a scrollable share area with an image and a QR code box
 * with invite labels and values, and a bottom bar with edit, close, delete, share and saved
 * controls. The root LinearLayout is kept here rather than in the base class. No variables or
 * expressions are declared. invalidateAll raises bit 0x1 and requests a pass, and executeBindings
 * only clears it, so the class only locates views and stores them in fields.
 */
package cn.obbenix.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserShareQrDialogBindingImpl extends UserShareQrDialogBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each of the eighteen view ids gets its own slot from 1 to 18; slot 0 is the root view.
        sViewsWithIds.put(cn.obbenix.user.R.id.shareContentQRBox, 1);
        sViewsWithIds.put(cn.obbenix.user.R.id.shareImage, 2);
        sViewsWithIds.put(cn.obbenix.user.R.id.bottom_layout, 3);
        sViewsWithIds.put(cn.obbenix.user.R.id.editLayout, 4);
        sViewsWithIds.put(cn.obbenix.user.R.id.close, 5);
        sViewsWithIds.put(cn.obbenix.user.R.id.deleteLayout, 6);
        sViewsWithIds.put(cn.obbenix.user.R.id.weixinShare, 7);
        sViewsWithIds.put(cn.obbenix.user.R.id.savedIcon, 8);
        sViewsWithIds.put(cn.obbenix.user.R.id.shareScrollView, 9);
        sViewsWithIds.put(cn.obbenix.user.R.id.qrcodeBoxLayout, 10);
        sViewsWithIds.put(cn.obbenix.user.R.id.qrcodeImage, 11);
        sViewsWithIds.put(cn.obbenix.user.R.id.inviteTag, 12);
        sViewsWithIds.put(cn.obbenix.user.R.id.inviteTypeTag, 13);
        sViewsWithIds.put(cn.obbenix.user.R.id.inviteTypeValue, 14);
        sViewsWithIds.put(cn.obbenix.user.R.id.inviteTeamNameTag, 15);
        sViewsWithIds.put(cn.obbenix.user.R.id.inviteTeamNameValue, 16);
        sViewsWithIds.put(cn.obbenix.user.R.id.inviteJobTypeName, 17);
        sViewsWithIds.put(cn.obbenix.user.R.id.shareTeamLayout, 18);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public UserShareQrDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Nineteen slots: the root plus the eighteen id-mapped views. Raising this count without
        // adding a map entry would leave an unfilled slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public UserShareQrDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example
        // bindings[3] is the bottom_layout view and bindings[18] the shareTeamLayout view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            );
        // The root is not among the base constructor's arguments, so this class casts and holds it
        // itself.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view, so it can be looked up from that view later.
        setRootTag(root);
        // Starts the flag cycle; because no expressions exist, the pass it requests changes no
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 replaces the initial all-ones value with a single pending bit.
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
            // No variables are declared here; any id returns true and nothing is stored.
            return variableSet;
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock keeps this in step with hasPendingBindings, which reads the
            // same flag under the same lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
