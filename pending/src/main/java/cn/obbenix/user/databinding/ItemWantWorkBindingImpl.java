/*
 * Binds one ExpectJob onto a row of two text views: the profession name and the formatted amount.
 * setExpectJob sets bit 0x1 and invalidateAll sets bit 0x2, and each requests a rebind. When
 * either bit is set, executeBindings reads both values from the current job and writes them
 * together.
 */
package cn.obbenix.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.obbenix.user_services.pojo.ExpectJob;

import databinding.BR;

public class ItemWantWorkBindingImpl extends ItemWantWorkBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all three views are found through their binding tags and fill slots 0 to 2.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView professionNameText;
    @NonNull
    public final TextView amountText;

    public ItemWantWorkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemWantWorkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.professionNameText = (TextView) bindings[1];
        this.professionNameText.setTag(null);
        this.amountText = (TextView) bindings[2];
        this.amountText.setTag(null);
        setRootTag(root);
        // Schedules the first bind only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false and leaves the job unchanged.
        if (BR.expectJob == variableId) {
            setExpectJob((ExpectJob) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpectJob(@Nullable ExpectJob ExpectJob) {
        // A null job is accepted; the next bind then sets both texts to null.
        this.expectJob = ExpectJob;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.expectJob);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so a job set during the bind
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String expectJobProfessionName = null;
        String expectJobFormatAmountExpectJob = null;
        ExpectJob expectJob = this.expectJob;

        // Mask 0x3 covers a new job or a full invalidation; with a null job both strings stay null
        // and the texts are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (expectJob != null) {
                    // read expectJob.getProfessionName()
                    expectJobProfessionName = expectJob.getProfessionName();
                    // read expectJob.formatAmountExpectJob()
                    expectJobFormatAmountExpectJob = expectJob.formatAmountExpectJob();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.professionNameText, expectJobProfessionName);
            TextViewBindingAdapter.setText(this.amountText, expectJobFormatAmountExpectJob);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
