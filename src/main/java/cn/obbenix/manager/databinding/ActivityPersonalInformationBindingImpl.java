/*
 * Supplies the views of the personal-information layout to its base binding, with no variables or
 * observables. Construction maps the root and five id'd views into slots 0 to 5 and hands them on.
 * It then clears the root tag and requests a first pass. That pass, like every later one, does no
 * view updates.
 */
package cn.obbenix.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.manager.R;

import com.zenletor.core.widget.SuperItemView;
import com.zenletor.core.widget.TitleBar;

public class ActivityPersonalInformationBindingImpl extends ActivityPersonalInformationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All non-root views are found by id in slots 1 to 5; only the root in slot 0 is tagged.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.itemEducation, 2);
        sViewsWithIds.put(R.id.itemAddress, 3);
        sViewsWithIds.put(R.id.itemBirthday, 4);
        sViewsWithIds.put(R.id.itemGender, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityPersonalInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root plus the five id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot given to that view above; for example, itemAddress is slot 3,
        // so changing a slot there means changing the index here too.
        super(bindingComponent, root, 0
            , (SuperItemView) bindings[3]
            , (SuperItemView) bindings[4]
            , (SuperItemView) bindings[2]
            , (SuperItemView) bindings[5]
            , (TitleBar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit exists only so hasPendingBindings reports true until the empty
                // pass runs.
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
        // Returns true for any id and value, while storing nothing and scheduling no rebind.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout; only the dirty state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
