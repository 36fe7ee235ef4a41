/*
 * Binds a HuntCard and a MineRecordsViewModel onto one record list item. The card supplies the
 * name, introduction, expected addresses, job-row visibility and browse count. The view model's
 * status decides which status views, the avatar frame, the bottom padding and the count text show.
 * setHuntCard, setViewModel and invalidateAll each OR a bit (0x1, 0x2, 0x4) into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, derives
 * values only for dirty inputs, and writes only the view groups whose mask matches; the count text
 * is the one output that needs both inputs.
 */
package cn.obbenix.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.obbenix.ui.weights.AxzUserHeadView;
import cn.obbenix.user.R;
import cn.obbenix.user.viewmodel.MineRecordsViewModel;
import cn.obbenix.user_services.pojo.ExpectJob;
import cn.obbenix.user_services.pojo.HuntCard;
import cn.obbenix.user_services.pojo.UserInfo;

import java.util.ArrayList;

import databinding.BR;

public class ItemRecordsWorkerLookingBrgBindingImpl extends ItemRecordsWorkerLookingBrgBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids have no binding expressions, so mapBindings puts each view at the slot given
        // here, after slots 0 to 14, which hold the views that carry binding tags.
        sViewsWithIds.put(R.id.workerAvatar, 15);
        sViewsWithIds.put(R.id.tvLab, 16);
        sViewsWithIds.put(R.id.workStatus, 17);
        sViewsWithIds.put(R.id.desc, 18);
        sViewsWithIds.put(R.id.workerNextBox, 19);
        sViewsWithIds.put(R.id.tvTime, 20);
        sViewsWithIds.put(R.id.bargainWorkerDesc, 21);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView contactStatusText;
    @NonNull
    public final View dividerView;

    public ItemRecordsWorkerLookingBrgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the slot array to 22 (indices 0 to 21), so every index the second constructor
        // reads exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ItemRecordsWorkerLookingBrgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the views in its own parameter order, not slot order; slots 0, 10
        // and 13 are kept only in fields of this subclass.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[21]
            , (TextView) bindings[18]
            , (TextView) bindings[8]
            , (View) bindings[11]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[16]
            , (TextView) bindings[20]
            , (View) bindings[3]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[17]
            , (AxzUserHeadView) bindings[15]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[19]
            );
        // Clearing each tag removes the binding tag set at inflation, so the tag is free for other
        // uses; setRootTag then marks the root as owned by this binding.
        this.addressLabel.setTag(null);
        this.jobsLayout.setTag(null);
        this.introductionText.setTag(null);
        this.statusLabel.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contactStatusText = (TextView) bindings[10];
        this.contactStatusText.setTag(null);
        this.dividerView = (View) bindings[13];
        this.dividerView.setTag(null);
        this.nameText.setTag(null);
        this.avatarFrame.setTag(null);
        this.addressText.setTag(null);
        this.detailLayout.setTag(null);
        this.jobsEmptyLabel.setTag(null);
        this.jobsEmptyHint.setTag(null);
        this.bottomView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        // Runs last so the scheduled bind finds every view assigned; its 0x4 bit makes
        // executeBindings evaluate both the card path and the status path.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also discards the all-ones value the field is
                // initialised with.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included or child bindings, so pending work is only the dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id matching neither variable returns false; a value of the wrong type fails at the
        // cast.
        if (BR.huntCard == variableId) {
            setHuntCard((cn.obbenix.user_services.pojo.HuntCard) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((cn.obbenix.user.viewmodel.MineRecordsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHuntCard(@Nullable cn.obbenix.user_services.pojo.HuntCard HuntCard) {
        // A null card is accepted; the next bind then clears the name, introduction and address
        // texts.
        this.huntCard = HuntCard;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.huntCard);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable cn.obbenix.user.viewmodel.MineRecordsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so field callbacks never
        // trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this pass leaves
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HuntCard huntCard = this.huntCard;
        MineRecordsViewModel viewModel = this.viewModel;
        // Mask 0x5 is the card bit or the invalidateAll bit; either one recomputes every
        // card-derived value.
        long huntCardFlags = dirtyFlags & 0x5L;
        boolean introductionIsNull;
        int jobsVisibility;
        String introduction;
        String realName;
        String expectAddresses;
        int detailVisibility;
        int addressVisibility;
        if (huntCardFlags != 0) {
            ArrayList<ExpectJob> expectJobs;
            UserInfo realNameCertificationInfo;
            boolean expectAddressesIsNullOrEmpty;
            boolean allNullOrEmpty;
            // With a null card both boolean helpers default to false, so detailLayout and the
            // address views end up VISIBLE while their texts are cleared.
            if (huntCard != null) {
                expectJobs = huntCard.getExpectJobs();
                introduction = huntCard.getIntroduction();
                realNameCertificationInfo = huntCard.getRealNameCertificationInfo();
                expectAddresses = huntCard.expectAddresses();
                expectAddressesIsNullOrEmpty = huntCard.expectAddressesIsNullOrEmpty();
                allNullOrEmpty = huntCard.isAllNullOrEmpty();
            } else {
                expectJobs = null;
                introduction = null;
                realNameCertificationInfo = null;
                expectAddresses = null;
                expectAddressesIsNullOrEmpty = false;
                allNullOrEmpty = false;
            }
            if (huntCardFlags != 0) {
                // The high bits ORed into the local dirtyFlags here and below record which branch
                // was taken. Only 0x80, 0x200000 and 0x400000 are read again later in this method,
                // and none is stored back into mDirtyFlags.
                dirtyFlags |= allNullOrEmpty ? 0x1000000L : 0x800000L;
            }
            int expectJobsCount = expectJobs != null ? expectJobs.size() : 0;
            introductionIsNull = introduction == null;
            boolean hasExpectAddresses = !expectAddressesIsNullOrEmpty;
            // Example: a card whose isAllNullOrEmpty() returns true hides detailLayout (GONE); any
            // other card shows it.
            detailVisibility = allNullOrEmpty ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= introductionIsNull ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= hasExpectAddresses ? 0x40000L : 0x20000L;
            }
            realName = realNameCertificationInfo != null ? realNameCertificationInfo.getName() : null;
            // A null or empty job list gives a count of 0, which hides both jobsEmptyLabel and
            // jobsEmptyHint.
            boolean hasExpectJobs = expectJobsCount != 0;
            addressVisibility = hasExpectAddresses ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= hasExpectJobs ? 0x400L : 0x200L;
            }
            jobsVisibility = hasExpectJobs ? View.VISIBLE : View.GONE;
        } else {
            // These zero defaults equal View.VISIBLE but are never applied, because the views they
            // feed are only written under the same 0x5 mask.
            jobsVisibility = 0;
            introduction = null;
            realName = null;
            expectAddresses = null;
            introductionIsNull = false;
            addressVisibility = 0;
            detailVisibility = 0;
        }
        boolean statusTwo;
        int statusEightVisibility;
        int statusFourVisibility;
        boolean statusSix;
        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns a null view model or a null status into 0, which matches none of the
            // status cases below.
            int status = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getStatus() : null);
            long viewModelFlags = dirtyFlags & 0x6L;
            // Statuses 2, 4 and 8 are recomputed only for a view model change or invalidateAll
            // (mask 0x6). Status 6 is checked for mask 0x7 because the count text also changes
            // when only the card does.
            if (viewModelFlags != 0) {
                statusTwo = status == 2;
                boolean statusEight = status == 8;
                boolean statusFour = status == 4;
                if (viewModelFlags != 0) {
                    dirtyFlags |= statusTwo ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= statusEight ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= statusFour ? 0x10000L : 0x8000L;
                }
                // Example: status 8 shows jobsLayout and dividerView, status 4 shows statusLabel
                // and footerView, and status 0 hides all four.
                statusEightVisibility = statusEight ? View.VISIBLE : View.GONE;
                statusFourVisibility = statusFour ? View.VISIBLE : View.GONE;
            } else {
                statusTwo = false;
                statusEightVisibility = 0;
                statusFourVisibility = 0;
            }
            statusSix = status == 6;
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= statusSix ? 0x400000L : 0x200000L;
            }
        } else {
            statusSix = false;
            statusTwo = false;
            statusEightVisibility = 0;
            statusFourVisibility = 0;
        }
        // set only when the introduction is not null
        long introductionPresentFlags = dirtyFlags & 0x80L;
        int introductionNotNullVisibility;
        if (introductionPresentFlags != 0) {
            boolean introductionEmpty;
            if (introduction != null) {
                introductionEmpty = introduction.equals("");
            } else {
                introductionEmpty = false;
            }
            if (introductionPresentFlags != 0) {
                dirtyFlags |= introductionEmpty ? 0x100000L : 0x80000L;
            }
            // Example: an introduction of "" gives GONE, while "abc" gives VISIBLE.
            introductionNotNullVisibility = introductionEmpty ? View.GONE : View.VISIBLE;
        } else {
            introductionNotNullVisibility = 0;
        }
        long paddingFlags = dirtyFlags & 0x6L;
        int avatarFrameVisibility;
        float bottomPadding;
        if (paddingFlags != 0) {
            // status 2 or 6 shows the frame and uses the smaller bottom padding
            boolean statusTwoOrSix = statusTwo || statusSix;
            if (paddingFlags != 0) {
                dirtyFlags |= statusTwoOrSix ? 0x4010L : 0x2008L;
            }
            avatarFrameVisibility = statusTwoOrSix ? View.VISIBLE : View.GONE;
            // Example: status 6 shows avatarFrame and pads bottomView by the dp_8 dimension, while
            // status 4 hides the frame and uses dp_12.
            bottomPadding = statusTwoOrSix ? this.bottomView.getResources().getDimension(cn.obbenix.base.R.dimen.dp_8)
                    : this.bottomView.getResources().getDimension(cn.obbenix.base.R.dimen.dp_12);
        } else {
            bottomPadding = 0.0F;
            avatarFrameVisibility = 0;
        }
        String viewedText;
        String contactedText;
        // Bits 0x200000 and 0x400000 are set only when the status block ran, so the browse count
        // is read only then. Exactly one of the two suffixed strings is built: the second form for
        // status 6 and the first for any other status.
        if ((dirtyFlags & 0x600000L) != 0) {
            Integer browseCount;
            if (huntCard != null) {
                browseCount = huntCard.getBrowseCount();
            } else {
                browseCount = null;
            }
            viewedText = (dirtyFlags & 0x200000L) != 0 ? browseCount + " \u4eba\u770b\u8fc7" : null;
            contactedText = (dirtyFlags & 0x400000L) != 0 ? browseCount + " \u4eba\u8054\u7cfb\u8fc7" : null;
        } else {
            contactedText = null;
            viewedText = null;
        }
        long huntCardBindFlags = dirtyFlags & 0x5L;
        // A null introduction gives GONE directly; a non-null one takes the result of the
        // emptiness check.
        int introductionVisibility = huntCardBindFlags != 0
                ? (introductionIsNull ? View.GONE : introductionNotNullVisibility) : 0;
        long countTextFlags = dirtyFlags & 0x7L;
        String countText;
        if (countTextFlags != 0) {
            // status 6 shows the contact count, any other status the view count
            countText = statusSix ? contactedText : viewedText;
        } else {
            countText = null;
        }
        // Each write block uses the same mask as the values it reads, so no default from a skipped
        // branch reaches a view.
        if (huntCardBindFlags != 0) {
            this.addressLabel.setVisibility(addressVisibility);
            TextViewBindingAdapter.setText(this.introductionText, introduction);
            this.introductionText.setVisibility(introductionVisibility);
            TextViewBindingAdapter.setText(this.nameText, realName);
            TextViewBindingAdapter.setText(this.addressText, expectAddresses);
            this.addressText.setVisibility(addressVisibility);
            this.detailLayout.setVisibility(detailVisibility);
            this.jobsEmptyLabel.setVisibility(jobsVisibility);
            this.jobsEmptyHint.setVisibility(jobsVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.jobsLayout.setVisibility(statusEightVisibility);
            this.statusLabel.setVisibility(statusFourVisibility);
            this.dividerView.setVisibility(statusEightVisibility);
            this.avatarFrame.setVisibility(avatarFrameVisibility);
            ViewBindingAdapter.setPaddingBottom(this.bottomView, bottomPadding);
            this.footerView.setVisibility(statusFourVisibility);
        }
        if (countTextFlags != 0) {
            // Runs when either input changes, because the text combines the card's browse count
            // with the view model's status.
            TextViewBindingAdapter.setText(this.contactStatusText, countText);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
