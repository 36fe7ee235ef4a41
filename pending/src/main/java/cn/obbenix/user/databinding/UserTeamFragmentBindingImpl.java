/*
 * Holds the views of a team screen layout that has no bound variables or expressions, so binding
 * only finds and keeps views. The 23 non-root views are located by id through the static map into
 * slots 1 to 23 and handed to the base class, while the root sits in slot 0. The dirty-flag cycle
 * runs as in other bindings, but executeBindings writes nothing to any view and only clears the
 * flag.
 */
package cn.obbenix.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.ui.weights.AxzButton;
import cn.obbenix.user.R;

public class UserTeamFragmentBindingImpl extends UserTeamFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to a fixed slot in the array that mapBindings fills; the constructor reads
        // views back by these same indices, so the two must match.
        sViewsWithIds.put(R.id.rootView, 1);
        sViewsWithIds.put(R.id.qr_layout, 2);
        sViewsWithIds.put(R.id.imageQR, 3);
        sViewsWithIds.put(R.id.layoutTeam, 4);
        sViewsWithIds.put(R.id.mTeamString, 5);
        sViewsWithIds.put(R.id.mTeamText, 6);
        sViewsWithIds.put(R.id.layoutTeamLineView, 7);
        sViewsWithIds.put(R.id.request_title, 8);
        sViewsWithIds.put(R.id.requestSelect, 9);
        sViewsWithIds.put(R.id.request_more, 10);
        sViewsWithIds.put(R.id.layoutQR, 11);
        sViewsWithIds.put(R.id.time_title, 12);
        sViewsWithIds.put(R.id.timeSelect, 13);
        sViewsWithIds.put(R.id.time_more, 14);
        sViewsWithIds.put(R.id.timeDuration, 15);
        sViewsWithIds.put(R.id.ivGo, 16);
        sViewsWithIds.put(R.id.invite_title, 17);
        sViewsWithIds.put(R.id.invite_select, 18);
        sViewsWithIds.put(R.id.invite_more, 19);
        sViewsWithIds.put(R.id.fragment_container, 20);
        sViewsWithIds.put(R.id.confirmLayout, 21);
        sViewsWithIds.put(R.id.cancel, 22);
        sViewsWithIds.put(R.id.confirm, 23);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public UserTeamFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 slots hold the root at index 0 plus the 23 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public UserTeamFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the base class in its parameter order, which differs from slot order: for
        // example, slot 22 is passed first and slot 12 last.
        super(bindingComponent, root, 0
            , (AxzButton) bindings[22]
            , (AxzButton) bindings[23]
            , (ConstraintLayout) bindings[21]
            , (FrameLayout) bindings[20]
            , (ImageView) bindings[3]
            , (ImageView) bindings[19]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (AppCompatImageView) bindings[16]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[4]
            , (View) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (LinearLayoutCompat) bindings[1]
            , (TextView) bindings[15]
            , (ImageView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag before setRootTag marks the root as belonging to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and it marks that a bind pass is pending.
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables, yet every id is reported as set and the value is
        // dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass because no view value depends on data; afterwards
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
