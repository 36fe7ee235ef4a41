/*
 * Binds the login screen layout, which pulls in a code-input and a phone-input sub-layout, and
 * passes every rebind, pending-bindings check and lifecycle owner on to those two child bindings.
 * mapBindings fills a seven-slot array from the view tree using sIncludes and sViewsWithIds, the
 * constructor casts those slots into the base class fields, and invalidateAll schedules the first
 * pass. Child changes arrive through onFieldChange and set a bit in mDirtyFlags. executeBindings
 * clears the bits and runs each child's pending bindings.
 */
package cn.obbenix.app.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.app.login.R;

import binding.BindingVariables;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 and 1 are the two frames, 2 and 3 the included bindings, and 4 to 6 the
        // views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The layout included under slot 0 is stored at slot 3, which the constructor casts to the
        // code-input binding; the include under slot 1 is stored at slot 2 and becomes the
        // phone-input binding.
        sIncludes.setIncludes(0, 
            new String[] {"login_layout_code_input"},
            new int[] {3},
            new int[] {R.layout.login_layout_code_input});
        sIncludes.setIncludes(1, 
            new String[] {"login_layout_phone_input"},
            new int[] {2},
            new int[] {R.layout.login_layout_phone_input});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no expressions get the fixed slots 4 to 6, so the constructor
        // can take them from the array by position.
        sViewsWithIds.put(R.id.guideTop, 4);
        sViewsWithIds.put(R.id.ivLoginMain, 5);
        sViewsWithIds.put(R.id.loginHistoryTv, 6);
    }

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of watched local fields, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (cn.obbenix.app.login.databinding.LoginLayoutCodeInputBinding) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (cn.obbenix.app.login.databinding.LoginLayoutPhoneInputBinding) bindings[2]
            );
        // Links the child to this binding so that rebind requests from the child are routed
        // through this one.
        setContainedBinding(this.codeInputLayout);
        // Clears the marker tag that mapBindings read from this frame, which leaves the view's tag
        // free for other use.
        this.leftFrame.setTag(null);
        this.rightFrame.setTag(null);
        setContainedBinding(this.phoneInputLayout);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, while 0x1 and 0x2 come from child changes. Assigning
                // rather than OR-ing drops those finer bits, since a full pass covers them.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated as well, so the next pass refreshes their views too and not
        // just this binding's flags.
        phoneInputLayout.invalidateAll();
        codeInputLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the whole screen, even when this
        // binding's own flags are clear.
        if (phoneInputLayout.hasPendingBindings()) {
            return true;
        }
        if (codeInputLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both children get the same owner, so any LiveData they observe follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        phoneInputLayout.setLifecycleOwner(lifecycleOwner);
        codeInputLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is the code-input binding and 1 is the phone-input binding; returning true
        // means the change marked this binding dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeCodeInput((cn.obbenix.app.login.databinding.LoginLayoutCodeInputBinding) object, fieldId);
            case 1 :
                return onChangePhoneInput((cn.obbenix.app.login.databinding.LoginLayoutPhoneInputBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCodeInput(cn.obbenix.app.login.databinding.LoginLayoutCodeInputBinding CodeInput, int fieldId) {
        // Only a whole-object change (_all) marks this binding dirty. A change to a single
        // property of the child returns false and is left to the child.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePhoneInput(cn.obbenix.app.login.databinding.LoginLayoutPhoneInputBinding PhoneInput, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change that arrives during the pass
            // sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings directly. This class has no expressions of its own,
        // so the cleared flags are never read.
        ViewDataBinding.executeBindingsOn(phoneInputLayout);
        ViewDataBinding.executeBindingsOn(codeInputLayout);
    }
    /**
     * This initializer runs as soon as the super constructor returns; the constructor's
     * invalidateAll then replaces it with the single full-rebind bit.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
