/*
 * Binds the department detail screen by writing six text fields of a DepartmentDetail into six
 * text views. setDepartmentDetail stores the object, sets dirty bit 0x1, notifies observers and
 * asks for a rebind; invalidateAll sets bit 0x2 instead. executeBindings later takes and clears
 * the flags under the lock. When either bit is set, it reads the values once and pushes them all
 * through TextViewBindingAdapter.setText. The other eight views come from the id table and receive
 * no data.
 */
package cn.obbenix.frame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.obbenix.frame.BindingVariables;

public class ActivityDepartmentDetailBindingImpl extends ActivityDepartmentDetailBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids start at slot 7 because slots 1 to 6 hold the text views that receive data, and
        // those are not in this table. For example, itemRecycler fills slot 11 and is passed as
        // the RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.obbenix.resources.R.id.titleBar, 7);
        sViewsWithIds.put(cn.obbenix.resources.R.id.baseInfoLayout, 8);
        sViewsWithIds.put(cn.obbenix.resources.R.id.titleTv, 9);
        sViewsWithIds.put(cn.obbenix.resources.R.id.guideline, 10);
        sViewsWithIds.put(cn.obbenix.resources.R.id.itemRecycler, 11);
        sViewsWithIds.put(cn.obbenix.resources.R.id.statisticLayout, 12);
        sViewsWithIds.put(cn.obbenix.resources.R.id.statisticTv, 13);
        sViewsWithIds.put(cn.obbenix.resources.R.id.guideline01, 14);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityDepartmentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0, six bound text views at 1 to 6, and the eight ids at 7 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityDepartmentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (cn.obbenix.ui.weights.AxzTitleBar) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Each bound text view, and the root, has its tag cleared after lookup.
        this.timeTv.setTag(null);
        this.nodeNameTv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.memberCountTv.setTag(null);
        this.joinCountTv.setTag(null);
        this.leaveCountTv.setTag(null);
        this.superiorNameTv.setTag(null);
        setRootTag(root);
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
        if (BindingVariables.departmentDetail == variableId) {
            setDepartmentDetail((cn.obbenix.frame.pojo.DepartmentDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDepartmentDetail(@Nullable cn.obbenix.frame.pojo.DepartmentDetail DepartmentDetail) {
        this.mDepartmentDetail = DepartmentDetail;
        // The bit is set under the same lock executeBindings uses, so a set that races with a bind
        // is not lost. It either lands before the snapshot or survives for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.departmentDetail);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and resetting happen in one locked step, so any change made while the views
            // are being written starts a fresh dirty set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reading the field once means all six values come from the same object, even if the
        // setter runs again meanwhile.
        cn.obbenix.frame.pojo.DepartmentDetail departmentDetail = this.mDepartmentDetail;
        // the detail changed or a full rebind was requested
        long changed = dirtyFlags & 0x3L;
        String superiorName;
        String leaveTheMonthCountStr;
        String nodeName;
        String memberCountStr;
        String time;
        String joinTheMonthCountStr;
        // A null detail takes the else branch, so the views are cleared rather than left showing
        // old text. For example, right after construction the flags are 0x2, so changed is 0x2,
        // and with no detail yet all six texts are set to null.
        if (changed != 0L && departmentDetail != null) {
            superiorName = departmentDetail.getSuperiorName();
            leaveTheMonthCountStr = departmentDetail.getLeaveTheMonthCountStr();
            nodeName = departmentDetail.getNodeName();
            memberCountStr = departmentDetail.getMemberCountStr();
            time = departmentDetail.time();
            joinTheMonthCountStr = departmentDetail.getJoinTheMonthCountStr();
        } else {
            superiorName = null;
            leaveTheMonthCountStr = null;
            nodeName = null;
            joinTheMonthCountStr = null;
            memberCountStr = null;
            time = null;
        }
        // When neither bit is set, for example on a second executeBindings with the flags already
        // 0, the views are left as they are.
        if (changed != 0L) {
            TextViewBindingAdapter.setText(this.timeTv, time);
            TextViewBindingAdapter.setText(this.nodeNameTv, nodeName);
            TextViewBindingAdapter.setText(this.memberCountTv, memberCountStr);
            TextViewBindingAdapter.setText(this.joinCountTv, joinTheMonthCountStr);
            TextViewBindingAdapter.setText(this.leaveCountTv, leaveTheMonthCountStr);
            TextViewBindingAdapter.setText(this.superiorNameTv, superiorName);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
