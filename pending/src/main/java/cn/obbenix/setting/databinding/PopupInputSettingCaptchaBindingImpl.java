/*
 * Binds a popup layout rooted in a FrameLayout that holds a captcha view, a countdown view, a back
 * ImageView and a TextView without an id that shows the phoneNumber variable. setVariable routes
 * the phoneNumber id to setPhoneNumber, which stores the string, sets dirty bit 0x1 and requests a
 * rebind. executeBindings later copies and clears the flags under the lock, then writes the stored
 * number into the TextView when either bit is set. The flags are read and written only inside
 * synchronized(this), while mPhoneNumber is assigned and read outside it.
 */
package cn.obbenix.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.setting.R;

import binding.SmartAction;

public class PopupInputSettingCaptchaBindingImpl extends PopupInputSettingCaptchaBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.captchaView, 3);
        sViewsWithIds.put(R.id.countdownTextView, 4);
    }
    // bit 0x1: phoneNumber changed, bit 0x2: full rebind
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;

    public PopupInputSettingCaptchaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public PopupInputSettingCaptchaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 3 is the captcha,
        // slot 4 the countdown and slot 2 the back icon.
        super(bindingComponent, root, 0
            , (cn.obbenix.ui.widgets.CaptchaView) bindings[3]
            , (cn.obbenix.ui.weights.CountdownTextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped; nothing is lost
                // because 0x2 passes the same 0x3 mask in executeBindings.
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
        // Any other id returns false; a non-String value for phoneNumber throws ClassCastException
        // at the cast.
        if (SmartAction.phoneNumber == variableId) {
            setPhoneNumber((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhoneNumber(@Nullable String PhoneNumber) {
        this.mPhoneNumber = PhoneNumber;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(SmartAction.phoneNumber);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String phoneNumber = this.mPhoneNumber;
        // Mask 0x3 covers both bits. After construction the flags are 0x2, and after
        // setPhoneNumber("123") they are 0x1; either way the mask gives non-zero and the text is
        // set, to null if no number has been set yet.
        if ((dirtyFlags & 0x3L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, phoneNumber);
        }
    }
}
