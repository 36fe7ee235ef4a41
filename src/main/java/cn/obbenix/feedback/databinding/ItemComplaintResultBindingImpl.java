/*
 * Binds one complaint record to a row with four text views and a clock image. Setting the
 * complaint stores it, raises bit 0x1 of a dirty mask and requests a rebind, while invalidateAll
 * raises bit 0x4. executeBindings later takes and clears the mask under the object lock. When
 * either bit is set, it copies the record's four strings into the text views. The view model is
 * only stored and is never read while binding.
 */
package cn.obbenix.feedback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.obbenix.feedback.R;

import cn.obbenix.feedback.BR;

public class ItemComplaintResultBindingImpl extends ItemComplaintResultBinding   {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression: the clock image goes in slot 5 of the
     * bindings array, where the super constructor expects it.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_clock, 5);
    }

    public ItemComplaintResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots hold the root, the four text views and the image, which mapBindings fills from
        // the view tree before the second constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemComplaintResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the super constructor's parameters: slot 0 is the root layout,
        // slots 1 to 4 are text views and slot 5 is the image, so a mismatch fails on a cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            );
        // Clears the tags used to find the bound views once the views have been mapped.
        this.contentText.setTag(null);
        this.rootLayout.setTag(null);
        this.lastReplyText.setTag(null);
        this.complainText.setTag(null);
        this.submitTimeText.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the texts are set before any complaint arrives; with no
        // complaint they are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than OR-ed because 0x4 alone already makes
                // executeBindings refresh every text (0x4 & 0x5 is nonzero).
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
        if (BR.complaintInfo == variableId) {
            setComplaintInfo((cn.obbenix.feedback.model.pojo.ComplaintInfo) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((cn.obbenix.feedback.viewmodel.ComplaintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComplaintInfo(@Nullable cn.obbenix.feedback.model.pojo.ComplaintInfo ComplaintInfo) {
        this.mComplaintInfo = ComplaintInfo;
        synchronized(this) {
            // Bit 0x1 marks the complaint as changed; listeners on this binding are then notified
            // before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.complaintInfo);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable cn.obbenix.feedback.viewmodel.ComplaintViewModel ViewModel) {
        // Raises no dirty bit and requests no rebind, since no view reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the mask in one locked step means a setter that runs during
            // this pass raises bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String complaintInfoSubmitTime = null;
        java.lang.String complaintInfoComplainMsg = null;
        java.lang.String complaintInfoContentMsg = null;
        cn.obbenix.feedback.model.pojo.ComplaintInfo complaintInfo = mComplaintInfo;
        java.lang.String complaintInfoLastReplyMsg = null;

        // 0x5 joins the complaint bit 0x1 and the invalidate bit 0x4; after setComplaintInfo the
        // mask is 0x1, 0x1 & 0x5 = 0x1, so the strings are read.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null complaint leaves all four strings null, which clears the texts below.
                if (complaintInfo != null) {
                    // read complaintInfo.submitTime
                    complaintInfoSubmitTime = complaintInfo.getSubmitTime();
                    // read complaintInfo.complainMsg
                    complaintInfoComplainMsg = complaintInfo.getComplainMsg();
                    // read complaintInfo.contentMsg
                    complaintInfoContentMsg = complaintInfo.getContentMsg();
                    // read complaintInfo.lastReplyMsg
                    complaintInfoLastReplyMsg = complaintInfo.getLastReplyMsg();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, complaintInfoContentMsg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastReplyText, complaintInfoLastReplyMsg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.complainText, complaintInfoComplainMsg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitTimeText, complaintInfoSubmitTime);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
