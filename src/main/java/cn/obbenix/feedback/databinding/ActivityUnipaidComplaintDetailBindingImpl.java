/*
 * Fills the complaint detail screen from a ComplaintDetail object: the project name, company and
 * logo, the arrears amount, period and count, and the complaint log's creator, handler, times and
 * certificate image. setDetail stores the object, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x8. executeBindings takes and clears the flags under the lock. If either
 * bit is set, it reads the fields and writes eleven views. The view model and the activity are
 * stored without scheduling a pass.
 */
package cn.obbenix.feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.feedback.R;
import cn.obbenix.feedback.model.pojo.ComplaintDetail;
import cn.obbenix.feedback.viewmodel.ComplaintViewModel;

import cn.obbenix.feedback.BR;

import image.ImageLoader2;

public class ActivityUnipaidComplaintDetailBindingImpl extends ActivityUnipaidComplaintDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Id-only views take slots 12 to 26. Slots 1 to 11 hold the views written in
        // executeBindings, and slot 0 holds the LinearLayout root.
        sViewsWithIds.put(R.id.titleBar, 12);
        sViewsWithIds.put(R.id.hint_one, 13);
        sViewsWithIds.put(R.id.hint_two, 14);
        sViewsWithIds.put(R.id.hint_three, 15);
        sViewsWithIds.put(R.id.project_name, 16);
        sViewsWithIds.put(R.id.project_layout, 17);
        sViewsWithIds.put(R.id.project_line, 18);
        sViewsWithIds.put(R.id.img_c_top, 19);
        sViewsWithIds.put(R.id.handle_certificate, 20);
        sViewsWithIds.put(R.id.tv_line, 21);
        sViewsWithIds.put(R.id.img_c_bottom, 22);
        sViewsWithIds.put(R.id.handle_state_text, 23);
        sViewsWithIds.put(R.id.handle_done_desc, 24);
        sViewsWithIds.put(R.id.certificate_layout, 25);
        sViewsWithIds.put(R.id.handle_done_certificate, 26);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityUnipaidComplaintDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array length: the root, eleven bound views and fifteen id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public ActivityUnipaidComplaintDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (cn.obbenix.ui.weights.AxzProjectLogoView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (cn.obbenix.ui.weights.AxzTitleBar) bindings[12]
            , (android.widget.TextView) bindings[21]
            );
        // Clears the tags that marked the bound views for mapBindings, so none keeps a leftover
        // binding tag.
        this.certificateImage.setTag(null);
        this.defaultNumber.setTag(null);
        this.handleCertificateName.setTag(null);
        this.handleCertificateTime.setTag(null);
        this.handleDoneName.setTag(null);
        this.handleDoneTime.setTag(null);
        // The root is not among the base-class views. It is taken from slot 0 here and kept in
        // this class's own field.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.projectCompany.setTag(null);
        this.projectImage.setTag(null);
        this.projectTitle.setTag(null);
        this.salaryAmount.setTag(null);
        this.salaryDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with bit 0x8. The 0x9 mask in executeBindings includes that
                // bit, so the first pass writes every bound view.
                mDirtyFlags = 0x8L;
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
        // Accepts the detail, viewModel and activity ids and returns true for them; any other id
        // returns false. Passing an object of the wrong type for a matching id fails at the cast.
        if (BR.detail == variableId) {
            setDetail((cn.obbenix.feedback.model.pojo.ComplaintDetail) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ComplaintViewModel) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((cn.obbenix.feedback.ui.UnpaidComplaintDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(@Nullable ComplaintDetail Detail) {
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
        // Stores the reference only. No bit is set and no pass is requested, because no view here
        // reads the view model.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so edits inside the detail object appear only after
        // setDetail is called again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so bits set by a setter during the
            // pass survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailWageArrears = null;
        java.lang.String detailWageArrearsOfNumber = null;
        java.lang.String detailComplainDealLogResCreateName = null;
        cn.obbenix.feedback.model.pojo.ComplaintDetail detail = this.detail;
        java.lang.String detailComplainDealLogResDealUserName = null;
        java.lang.String detailProjectName = null;
        java.lang.String detailComplainDealLogResDealImgUrl = null;
        java.lang.String detailEntName = null;
        java.lang.String detailWageArrearsDuration = null;
        java.lang.String detailEntLogo = null;
        java.lang.String detailComplainDealLogResDealTime = null;
        cn.obbenix.feedback.model.pojo.ComplaintDetail.ComplainDealLogRes detailComplainDealLogRes = null;
        java.lang.String detailComplainDealLogResCreateAt = null;

        // Example: invalidateAll leaves 0x8, and 0x8 & 0x9 is 0x8, so the fields are read. A later
        // setDetail gives 0x1 & 0x9 = 0x1, with the same result.
        if ((dirtyFlags & 0x9L) != 0) {


                // With a null detail all locals stay null. The writes below then set null text and
                // pass null to the logo view and the image loader.
                if (detail != null) {
                    // read detail.wageArrears
                    detailWageArrears = detail.getWageArrears();
                    // read detail.wageArrearsOfNumber
                    detailWageArrearsOfNumber = detail.getWageArrearsOfNumber();
                    // read detail.projectName
                    detailProjectName = detail.getProjectName();
                    // read detail.complainDealLogRes
                    detailComplainDealLogRes = detail.getComplainDealLogRes();
                    // read detail.entName
                    detailEntName = detail.getEntName();
                    // read detail.entLogo
                    detailEntLogo = detail.getEntLogo();
                    // read detail.wageArrearsDuration
                    detailWageArrearsDuration = detail.getWageArrearsDuration();
                }


                // Without a complaint log, only the creator, handler, times and certificate URL
                // stay null. The project, company and arrears fields still show.
                if (detailComplainDealLogRes != null) {
                    // read detail.complainDealLogRes.createAt
                    detailComplainDealLogResCreateAt = detailComplainDealLogRes.getCreateAt();
                    // read detail.complainDealLogRes.createName
                    detailComplainDealLogResCreateName = detailComplainDealLogRes.getCreateName();
                    // read detail.complainDealLogRes.dealTime
                    detailComplainDealLogResDealTime = detailComplainDealLogRes.getDealTime();
                    // read detail.complainDealLogRes.dealImgUrl
                    detailComplainDealLogResDealImgUrl = detailComplainDealLogRes.getDealImgUrl();
                    // read detail.complainDealLogRes.dealUserName
                    detailComplainDealLogResDealUserName = detailComplainDealLogRes.getDealUserName();
                }
        }
        // Uses the same mask as the read step, so views change only in a pass that has just read
        // fresh values.
        if ((dirtyFlags & 0x9L) != 0) {

            ImageLoader2.loadImage(this.certificateImage, detailComplainDealLogResDealImgUrl, false, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.defaultNumber, detailWageArrearsOfNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.handleCertificateName, detailComplainDealLogResCreateName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.handleCertificateTime, detailComplainDealLogResCreateAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.handleDoneName, detailComplainDealLogResDealUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.handleDoneTime, detailComplainDealLogResDealTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.projectCompany, detailEntName);
            // The logo goes through the custom view's own setLogo rather than a text adapter.
            this.projectImage.setLogo(detailEntLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.projectTitle, detailProjectName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.salaryAmount, detailWageArrears);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.salaryDate, detailWageArrearsDuration);
        }
    }
    /**
     * Stores the activity only. This class neither reads it nor requests a pass for it.
     */
    public void setActivity(@Nullable cn.obbenix.feedback.ui.UnpaidComplaintDetailActivity Activity) {
        this.activity = Activity;
    }
    // Bits of pending binding changes; all set until the first binding pass.
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
