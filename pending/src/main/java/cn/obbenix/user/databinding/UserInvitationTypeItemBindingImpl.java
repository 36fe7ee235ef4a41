/*
 * Binds one list row to a ProfessionsV2 value and shows its profession name in tvProfessionName.
 * setProfessions or setVariable stores the value, raises a bit in mDirtyFlags and requests a
 * rebind. invalidateAll raises a separate full-refresh bit. executeBindings later takes and clears
 * the bits under the object lock, then rewrites the text when either bit is set.
 */
package cn.obbenix.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BindingIds;

public class UserInvitationTypeItemBindingImpl extends UserInvitationTypeItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(cn.obbenix.user.R.id.tvType, 2);
    }

    public UserInvitationTypeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Three slots: 0 is the root LinearLayout, 1 the profession name text and 2 tvType,
        // matching the casts passed to the base constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public UserInvitationTypeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The two tag-located views have their tags cleared once they sit in the array; setRootTag
        // then attaches this binding to the root view.
        this.tvProfessionName.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first bind even if setProfessions is never called, in which case the name text
        // is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and assigning it replaces the initial all-ones
                // value rather than adding to it.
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
        if (BindingIds.professions == variableId) {
            setProfessions((cn.obbenix.user_services.pojo.ProfessionsV2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfessions(@Nullable cn.obbenix.user_services.pojo.ProfessionsV2 Professions) {
        this.professions = Professions;
        synchronized(this) {
            // 0x1 marks professions as changed; on a fresh binding this gives 0x2 | 0x1 = 0x3,
            // still a single pending pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.professions);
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
            // Snapshot and clear under the lock, so a setter running during this pass sets new
            // bits for a later pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.obbenix.user_services.pojo.ProfessionsV2 professions = this.professions;
        java.lang.String professionsProfessionName = null;

        // 0x3 covers both bits; a null professions leaves the name null, which empties the text
        // view.
        if ((dirtyFlags & 0x3L) != 0) {



                if (professions != null) {
                    // read professions.professionName
                    professionsProfessionName = professions.getProfessionName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProfessionName, professionsProfessionName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
