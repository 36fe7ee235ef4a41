package cn.obbenix.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.home.R;

public class HomeActivityMMainBindingImpl extends HomeActivityMMainBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clPendant, 1);
        sViewsWithIds.put(R.id.contentCard, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.ivIcon, 4);
        sViewsWithIds.put(R.id.leftMenu, 5);
        sViewsWithIds.put(R.id.noNetworkLayout, 6);
        sViewsWithIds.put(R.id.tabContactView, 7);
        sViewsWithIds.put(R.id.tabHomeView, 8);
        sViewsWithIds.put(R.id.tabMessageView, 9);
        sViewsWithIds.put(R.id.tabMineView, 10);
        sViewsWithIds.put(R.id.tabWorkbenchView, 11);
        sViewsWithIds.put(R.id.viewPager, 12);
    }

    public HomeActivityMMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private HomeActivityMMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (androidx.cardview.widget.CardView) bindings[2], (cn.obbenix.home.ui.widget.HomeDrawerLayout) bindings[0], (androidx.appcompat.widget.AppCompatImageView) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[4], (cn.obbenix.home.ui.widget.HomeLeftMenuView) bindings[5], (android.widget.TextView) bindings[6], (cn.obbenix.ui.weights.AxzoTabView) bindings[7], (cn.obbenix.ui.weights.AxzoTabView) bindings[8], (cn.obbenix.ui.weights.AxzoTabView) bindings[9], (cn.obbenix.ui.weights.AxzoTabView) bindings[10], (cn.obbenix.ui.weights.AxzoTabView) bindings[11], (androidx.viewpager2.widget.ViewPager2) bindings[12]);
        this.drawerLayout.setTag(null);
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
