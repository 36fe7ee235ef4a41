package cn.obbenix.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.home.R;

public class FragmentManagerHomeV4BindingImpl extends FragmentManagerHomeV4Binding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.avatarIv, 2);
        sViewsWithIds.put(R.id.cardsLayout, 3);
        sViewsWithIds.put(R.id.cardsRecycler, 4);
        sViewsWithIds.put(R.id.cardsTitleTv, 5);
        sViewsWithIds.put(R.id.headerLayout, 6);
        sViewsWithIds.put(R.id.jobCountTv, 7);
        sViewsWithIds.put(R.id.jobHuntingLayout, 8);
        sViewsWithIds.put(R.id.jobPublishCard, 9);
        sViewsWithIds.put(R.id.jobRecruitmentCard, 10);
        sViewsWithIds.put(R.id.lookAllPending, 11);
        sViewsWithIds.put(R.id.pendingBadge, 12);
        sViewsWithIds.put(R.id.qrCodeIv, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
        sViewsWithIds.put(R.id.refreshLayout, 15);
        sViewsWithIds.put(R.id.toolsLayout, 16);
        sViewsWithIds.put(R.id.toolsMoreIv, 17);
        sViewsWithIds.put(R.id.toolsRecycler, 18);
        sViewsWithIds.put(R.id.toolsTitleTv, 19);
        sViewsWithIds.put(R.id.topBar, 20);
        sViewsWithIds.put(R.id.topTitle, 21);
    }

    public FragmentManagerHomeV4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    private FragmentManagerHomeV4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.LinearLayout) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.LinearLayout) bindings[6], (android.widget.TextView) bindings[7], (android.widget.LinearLayout) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.ImageView) bindings[13], (androidx.recyclerview.widget.RecyclerView) bindings[14], (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[15], (android.widget.LinearLayout) bindings[16], (android.widget.ImageView) bindings[17], (androidx.recyclerview.widget.RecyclerView) bindings[18], (android.widget.TextView) bindings[19], (android.view.View) bindings[20], (android.widget.TextView) bindings[21]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
