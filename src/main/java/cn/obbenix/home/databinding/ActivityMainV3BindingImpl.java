/*
 * Connects the main screen layout, a pager, five tab views and a floating pendant with an icon and
 * a close button, to the typed fields of its parent binding class. Construction maps the view tree
 * once into a ten-slot array, casts each slot into the parent's fields, and then marks the binding
 * dirty. The binding has no variables or observed fields, so the only state is the dirty flag,
 * which invalidateAll sets, hasPendingBindings reads and executeBindings clears, each while
 * holding this object's lock.
 */
package cn.obbenix.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.obbenix.home.R;
import cn.obbenix.ui.weights.AxzoTabView;

public class ActivityMainV3BindingImpl extends ActivityMainV3Binding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        // Nine ids take slots 1 to 9 and the root takes slot 0, which is why mapBindings is asked
        // for 10 slots.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.viewPager, 1);
        sparseIntArray.put(R.id.tabHomeView, 2);
        sparseIntArray.put(R.id.tabLabourView, 3);
        sparseIntArray.put(R.id.tabCommunityView, 4);
        sparseIntArray.put(R.id.tabMessageView, 5);
        sparseIntArray.put(R.id.tabMineView, 6);
        sparseIntArray.put(R.id.clPendant, 7);
        sparseIntArray.put(R.id.ivIcon, 8);
        sparseIntArray.put(R.id.ivClose, 9);
    }

    public ActivityMainV3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }

    public ActivityMainV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent's parameters, not the slot numbers: clPendant from
        // slot 7 comes first, then ivClose from 9 before ivIcon from 8, and the tab views come
        // from slots 4, 2, 3, 5 and 6. Any edit to the slot map must be mirrored index by index
        // here.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[7], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[8], (AxzoTabView) bindings[4], (AxzoTabView) bindings[2], (AxzoTabView) bindings[3], (AxzoTabView) bindings[5], (AxzoTabView) bindings[6], (ViewPager2) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so pending work exists from construction
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because the parent was told, through the 0 above, that
        // there are no observable fields to watch.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
