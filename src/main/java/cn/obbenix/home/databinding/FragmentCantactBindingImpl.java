/*
 * Binds a layout with a back icon, a MagicIndicator, a list, a content frame and a pager inside a
 * LinearLayout root to the typed fields of its parent binding class. Views are located once
 * through mapBindings into six slots, cast into the parent's fields, and the root is held here. A
 * dirty flag guarded by this object's lock is raised at construction and by invalidateAll, and
 * executeBindings only clears it because there are no variables or expressions.
 */
package cn.obbenix.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.obbenix.home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentCantactBindingImpl extends FragmentCantactBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Five ids take slots 1 to 5 and the root slot 0, so mapBindings is asked for 6 slots.
        sparseIntArray.put(R.id.ivBack, 1);
        sparseIntArray.put(R.id.mic, 2);
        sparseIntArray.put(R.id.recyclerView, 3);
        sparseIntArray.put(R.id.flContent, 4);
        sparseIntArray.put(R.id.viewPager, 5);
    }

    public FragmentCantactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    public FragmentCantactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, not slot order: flContent from slot 4 first, then
        // ivBack 1, the indicator registered as mic in slot 2, the list 3 and the pager 5. A slot
        // change above must be matched here.
        super(bindingComponent, root, 0, (FrameLayout) bindings[4], (ImageView) bindings[1], (MagicIndicator) bindings[2], (RecyclerView) bindings[3], (ViewPager2) bindings[5]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind so the framework runs executeBindings
        // later.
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
        // Returns true for any id without keeping the value; nothing reads it.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the parent was given 0 observable fields to track.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
