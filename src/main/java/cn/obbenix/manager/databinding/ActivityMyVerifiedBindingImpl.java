/*
 * Shows the real name of the bound User in an untagged-by-id text view of the verified-info
 * layout. setUser marks bit 0x1, and invalidateAll marks bit 0x2. executeBindings reads
 * getRealName only when one of these bits is set and passes the result, or null, to the text view.
 * The User is not observed, so edits inside the same object appear only after setUser is called
 * again.
 */
package cn.obbenix.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.obbenix.manager.R;
import cn.obbenix.manager.model.pojo.User;

import com.zenletor.core.widget.TitleBar;

public class ActivityMyVerifiedBindingImpl extends ActivityMyVerifiedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Title bar and card view fill slots 2 and 3 by id. The root and the name text view (slot
        // 1) are found by tag.
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.tvCard, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ActivityMyVerifiedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold views 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMyVerifiedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 0: no observable is registered, matching the onFieldChange that always
        // returns false.
        super(bindingComponent, root, 0
            , (TitleBar) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The name text view has no public field; it is reachable only through this private
        // reference.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites pending bits with 0x2; that bit is inside the 0x3 mask, so the
                // name is reapplied.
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
        // Only variable id 14 is accepted, and its value must be a User or the cast throws.
        if (14 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x1 records a new user; notifyPropertyChanged(14) then reports it and
            // requestRebind schedules the pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userRealName = null;
        User user = mUser;
        // user != null
        boolean userJavaLangObjectNull = false;
        // user.realName
        String userRealName1 = null;

        // Example: setUser(null) sets bit 0x1 and the mask passes, but the null check fails.
        // userRealName stays null, so null is sent to the text view. A non-null user copies
        // getRealName into userRealName through the inner block.
        if ((dirtyFlags & 0x3L) != 0) {

                userJavaLangObjectNull = (user) != (null);
                if (userJavaLangObjectNull) {

                    userRealName1 = user.getRealName();
                }
        if ((dirtyFlags & 0x3L) != 0) {
                if (userJavaLangObjectNull) {
                        userRealName = userRealName1;
                }
        }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // This runs only when a user bit or the full-refresh bit was set; otherwise the view
            // keeps its previous text.
            TextViewBindingAdapter.setText(this.mboundView1, userRealName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
