/*
 * Binds one QR-invitation row to a QRInfo: it fills workspace name, date range and skill type, and
 * uses the numeric status to choose between a status image and status text. setQrInfo stores the
 * value, raises bit 0x1 and requests a rebind; invalidateAll raises 0x4. executeBindings snapshots
 * and clears the bits, reads each getter once and writes all five views when either bit is set.
 * setViewModel only keeps the reference, and no view in this binding reads it.
 */
package cn.obbenix.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BindingIds;

public class UserItemProjectQrBindingImpl extends UserItemProjectQrBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 6 to 11 are found by view id; slots 0 to 5 are not listed, so they are filled from
        // tags in the layout.
        sViewsWithIds.put(cn.obbenix.user.R.id.request_text_string, 6);
        sViewsWithIds.put(cn.obbenix.user.R.id.qrTime_text_string, 7);
        sViewsWithIds.put(cn.obbenix.user.R.id.invitation_text_box, 8);
        sViewsWithIds.put(cn.obbenix.user.R.id.invitation_text_string, 9);
        sViewsWithIds.put(cn.obbenix.user.R.id.invitationImage, 10);
        sViewsWithIds.put(cn.obbenix.user.R.id.imgMore, 11);
    }

    public UserItemProjectQrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Twelve slots: 0 is the root, 1 to 5 are the tag-located views, and 6 to 11 are those in
        // the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public UserItemProjectQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; each cast picks
        // its view by slot, e.g. bindings[11] is the imgMore view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // The six views located by tag get their tags cleared once they are held in fields;
        // setRootTag then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        this.statusImage.setTag(null);
        this.skillTypeText.setTag(null);
        this.statusText.setTag(null);
        this.dateDurationText.setTag(null);
        this.workspaceNameText.setTag(null);
        setRootTag(root);
        // Triggers the first bind, so with no QRInfo set the texts are null and the status text
        // shows instead of the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; assigning it replaces the initial all-ones value.
                mDirtyFlags = 0x4L;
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
        // Dispatches on the shared BindingIds constants; any other id returns false, so the caller
        // can tell the variable does not belong to this layout.
        if (BindingIds.qrInfo == variableId) {
            setQrInfo((cn.obbenix.user_services.pojo.QRInfo) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((cn.obbenix.user.models.UserInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQrInfo(@Nullable cn.obbenix.user_services.pojo.QRInfo QrInfo) {
        this.qrInfo = QrInfo;
        synchronized(this) {
            // 0x1 marks qrInfo as changed; together with the 0x4 set in the constructor this is
            // still one pending pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.qrInfo);
        super.requestRebind();
    }
    public void setViewModel(@Nullable cn.obbenix.user.models.UserInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by a setter during this pass are kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.obbenix.user_services.pojo.QRInfo qrInfo = this.qrInfo;
        java.lang.String qrInfoWorkspaceNameString = null;
        java.lang.String qrInfoDateDurationStrV2 = null;
        java.lang.CharSequence qrInfoSkillTypeStringV2 = null;

        boolean statusIsOne = false;
        int statusTextVisibility = 0;
        java.lang.Integer qrInfoStatus = null;
        int statusImageVisibility = 0;
        int status = 0;

        // 0x5 is qrInfo's bit 0x1 plus the refresh bit 0x4, so either a new QRInfo or
        // invalidateAll recomputes every value.
        if ((dirtyFlags & 0x5L) != 0) {



                // When qrInfo is null all three strings stay null and qrInfoStatus stays null;
                // safeUnbox then turns the null Integer into 0.
                if (qrInfo != null) {
                    // read qrInfo.workspaceNameString
                    qrInfoWorkspaceNameString = qrInfo.getWorkspaceNameString();
                    // read qrInfo.status
                    qrInfoStatus = qrInfo.getStatus();
                    // read qrInfo.dateDurationStrV2
                    qrInfoDateDurationStrV2 = qrInfo.dateDurationStrV2();
                    // read qrInfo.skillTypeStringV2
                    qrInfoSkillTypeStringV2 = qrInfo.getSkillTypeStringV2();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(qrInfo.status)
                status = androidx.databinding.ViewDataBinding.safeUnbox(qrInfoStatus);
                // read androidx.databinding.ViewDataBinding.safeUnbox(qrInfo.status) == 1
                statusIsOne = (status) == (1);
            // Records which branch of the status test applied as extra bits in the local copy:
            // 0x10 | 0x40 when status is 1, 0x8 | 0x20 otherwise.
            if((dirtyFlags & 0x5L) != 0) {
                if(statusIsOne) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(qrInfo.status) == 1 ? View.VISIBLE : View.GONE
                statusImageVisibility = ((statusIsOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(qrInfo.status) == 1 ? View.GONE : View.VISIBLE
                statusTextVisibility = ((statusIsOne) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Same 0x5 mask as above, so views are written only when the values were just recomputed.
        // Example: status 1 gives image VISIBLE and text GONE; status 2 or a null QRInfo gives
        // image GONE and text VISIBLE, so exactly one of the two shows.
        if ((dirtyFlags & 0x5L) != 0) {

            this.statusImage.setVisibility(statusImageVisibility);
            this.statusText.setVisibility(statusTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skillTypeText, qrInfoSkillTypeStringV2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateDurationText, qrInfoDateDurationStrV2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.workspaceNameText, qrInfoWorkspaceNameString);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
