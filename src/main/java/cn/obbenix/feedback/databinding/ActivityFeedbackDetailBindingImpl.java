/*
 * Fills the feedback detail screen from a FeedBackDetail object. setDetail stores the object, sets
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x4. executeBindings takes and
 * clears the bits under the lock. If either bit is set, it copies the advice date, the advice
 * content and the nested complaint-log fields into six views. Nested fields are read only when
 * their parent objects are non-null, and the view model is only stored.
 */
package cn.obbenix.feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.feedback.R;
import cn.obbenix.feedback.model.pojo.FeedBackDetail;
import cn.obbenix.feedback.viewmodel.ComplaintViewModel;

import cn.obbenix.feedback.BR;

import image.ImageLoader2;

public class ActivityFeedbackDetailBindingImpl extends ActivityFeedbackDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that carry only an id get slots 7 to 15. Slots 1 to 6 hold the views that receive
        // values, and slot 0 holds the root.
        sViewsWithIds.put(R.id.titleBar, 7);
        sViewsWithIds.put(R.id.img_clock, 8);
        sViewsWithIds.put(R.id.wait_image, 9);
        sViewsWithIds.put(R.id.certificate_layout, 10);
        sViewsWithIds.put(R.id.img_c_top, 11);
        sViewsWithIds.put(R.id.handle_certificate, 12);
        sViewsWithIds.put(R.id.tv_line, 13);
        sViewsWithIds.put(R.id.img_c_bottom, 14);
        sViewsWithIds.put(R.id.handle_time_text, 15);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public ActivityFeedbackDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length: the root, six bound views and nine id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivityFeedbackDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (cn.obbenix.ui.weights.AxzTitleBar) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            );
        // Clears the tags that marked the bound views for mapBindings, so no view keeps a leftover
        // binding tag.
        this.certificateImage.setTag(null);
        this.desc.setTag(null);
        this.handleTime.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stateDesc.setTag(null);
        this.stateText.setTag(null);
        this.time.setTag(null);
        // Links this binding to the root view; invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the full-rebind bit. 0x4 lies inside the 0x5 mask used
                // in executeBindings, so the next pass writes every bound view.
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
        // Returns true only for the detail and viewModel ids. Any other id leaves the binding
        // unchanged and returns false.
        if (BR.detail == variableId) {
            setDetail((cn.obbenix.feedback.model.pojo.FeedBackDetail) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ComplaintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(@Nullable FeedBackDetail Detail) {
        this.detail = Detail;
        synchronized(this) {
            // Bit 0x1 marks the detail as changed. It is set under the same lock that
            // executeBindings holds when it reads and clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ComplaintViewModel ViewModel) {
        // Unlike setDetail, this sets no bit and requests no rebind, because no view here reads
        // the view model.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so changes inside the detail object never start a pass.
        // The views update only after setDetail is called again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A setter that runs during the pass
            // therefore sets fresh bits for a later pass, instead of having them wiped at the end.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailAdviceDate = null;
        java.lang.String detailComplainDealLogResDealImgUrl = null;
        java.lang.String detailAdviceContent = null;
        java.lang.String detailComplainDealLogResDealTime = null;
        cn.obbenix.feedback.model.pojo.FeedBackDetail detail = this.detail;
        java.lang.String detailComplainDealLogResComplainStatusMsg = null;
        java.lang.String detailComplainDealLogResDealMsg = null;
        cn.obbenix.feedback.model.pojo.FeedBackDetail.ComplainDealLogRes detailComplainDealLogRes = null;
        cn.obbenix.feedback.model.pojo.FeedBackDetail.ComplainDealLogRes detailComplainDealLogRes1 = null;

        // Example: after setDetail, dirtyFlags is 0x1, and 0x1 & 0x5 is nonzero, so the fields are
        // read. A flag word with neither bit set skips both blocks.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null detail every local stays null. The pass below then writes null text
                // into each view and passes a null URL to the image loader.
                if (detail != null) {
                    // read detail.adviceDate
                    detailAdviceDate = detail.getAdviceDate();
                    // read detail.adviceContent
                    detailAdviceContent = detail.getAdviceContent();
                    // read detail.complainDealLogRes
                    detailComplainDealLogRes = detail.getComplainDealLogRes();
                    // read detail.complainDealLogRes
                    detailComplainDealLogRes1 = detail.getComplainDealLogRes();
                }


                // A missing complaint log leaves its status, image URL and time null, while the
                // advice date and content still show.
                if (detailComplainDealLogRes != null) {
                    // read detail.complainDealLogRes.complainStatusMsg
                    detailComplainDealLogResComplainStatusMsg = detailComplainDealLogRes.getComplainStatusMsg();
                    // read detail.complainDealLogRes.dealImgUrl
                    detailComplainDealLogResDealImgUrl = detailComplainDealLogRes.getDealImgUrl();
                    // read detail.complainDealLogRes.dealTime
                    detailComplainDealLogResDealTime = detailComplainDealLogRes.getDealTime();
                }
                // dealMsg comes from a second read of the same getter, which is null-checked on
                // its own.
                if (detailComplainDealLogRes1 != null) {
                    // read detail.complainDealLogRes.dealMsg
                    detailComplainDealLogResDealMsg = detailComplainDealLogRes1.getDealMsg();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Uses the same mask as the read step, so views are written only when their values
            // were just read.
            ImageLoader2.loadImage(this.certificateImage, detailComplainDealLogResDealImgUrl, false, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, detailAdviceContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.handleTime, detailComplainDealLogResDealTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateDesc, detailComplainDealLogResDealMsg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateText, detailComplainDealLogResComplainStatusMsg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, detailAdviceDate);
        }
    }
    // Bits of pending binding changes; all set until the first binding pass.
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
