package cn.obbenix.frame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obbenix.frame.pojo.DepartmentDetail;
import cn.obbenix.ui.weights.AxzTitleBar;

/**
 * Views of a department's page; the six texts show its [DepartmentDetail].
 */
public abstract class ActivityDepartmentDetailBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout baseInfoLayout;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final TextView nodeNameTv;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final Guideline guideline01;
    @NonNull
    public final RecyclerView itemRecycler;
    @NonNull
    public final TextView memberCountTv;
    @NonNull
    public final TextView joinCountTv;
    @NonNull
    public final TextView leaveCountTv;
    @NonNull
    public final ConstraintLayout statisticLayout;
    @NonNull
    public final TextView statisticTv;
    @NonNull
    public final TextView superiorNameTv;
    @NonNull
    public final AxzTitleBar titleBar;
    @NonNull
    public final TextView titleTv;

    @Bindable
    protected DepartmentDetail mDepartmentDetail;

    protected ActivityDepartmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout baseInfoLayout, TextView timeTv, TextView nodeNameTv, Guideline guideline
        , Guideline guideline01, RecyclerView itemRecycler, TextView memberCountTv, TextView joinCountTv
        , TextView leaveCountTv, ConstraintLayout statisticLayout, TextView statisticTv
        , TextView superiorNameTv, AxzTitleBar titleBar, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseInfoLayout = baseInfoLayout;
        this.timeTv = timeTv;
        this.nodeNameTv = nodeNameTv;
        this.guideline = guideline;
        this.guideline01 = guideline01;
        this.itemRecycler = itemRecycler;
        this.memberCountTv = memberCountTv;
        this.joinCountTv = joinCountTv;
        this.leaveCountTv = leaveCountTv;
        this.statisticLayout = statisticLayout;
        this.statisticTv = statisticTv;
        this.superiorNameTv = superiorNameTv;
        this.titleBar = titleBar;
        this.titleTv = titleTv;
    }

    public abstract void setDepartmentDetail(@Nullable DepartmentDetail departmentDetail);

    @Nullable
    public DepartmentDetail getDepartmentDetail() {
        return mDepartmentDetail;
    }
}
