/*
 * Connects the login layout to a LoginViewModel so the phone field shows the model's phone
 * LiveData and user edits flow back into it. Three dirty bits in mDirtyFlags drive the work:
 * setModel and phone-value changes mark bits, and invalidateAll marks a setup bit. requestRebind
 * schedules executeBindings, which takes the bits under the lock and does only the matching
 * updates. executeBindings registers the phone LiveData in local slot 0, so later changes arrive
 * through onFieldChange. The inverse listener, attached to the EditText on the full pass, writes
 * typed text back into that same LiveData.
 */
package cn.obbenix.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.obbenix.manager.R;
import cn.obbenix.manager.ui.module.login.viewmodel.LoginViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.zenletor.core.widget.TitleBar;

/**登录页
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill slots 2 to 5 of the bindings array; slot 0 (root) and slot 1
        // (phone EditText) are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.tvLoginOneKey, 3);
        sViewsWithIds.put(R.id.tvSendSms, 4);
        sViewsWithIds.put(R.id.tvTip, 5);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the size of the bindings array, one slot per view 0 through 5; it must cover the
        // highest slot used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observable slot that executeBindings uses
        // for the phone LiveData. The casts must match the slot numbers set above.
        super(bindingComponent, root, 1
            , (TextInputEditText) bindings[1]
            , (TitleBar) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.etPhone.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing, so it replaces any pending bits with 0x4 alone.
                // That bit falls inside the 0x7 mask, so the text is refreshed, and it is the only
                // bit that attaches the text watcher.
                mDirtyFlags = 0x4L;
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
        // Only variable id 8 is accepted; any other id leaves the binding untouched and returns
        // false.
        if (8 == variableId) {
            setModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable LoginViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 makes the next pass read the phone LiveData from the new model and
            // re-register the observer for it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the phone LiveData registered in executeBindings; other slots
                // report no change.
                return onChangeModelPhone((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelPhone(MutableLiveData<String> ModelPhone, int fieldId) {
        // Only fieldId 0 marks the phone bit; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // writes the edited text back into the model's phone value
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // If the model or its phone LiveData is null, the typed text is dropped and nothing is
            // stored.
            String newValue = TextViewBindingAdapter.getTextString(etPhone);
            LoginViewModel Model = mModel;
            // Model != null
            boolean ModelJavaLangObjectNull = false;
            // Model.getPhone()
            MutableLiveData<String> ModelPhone = null;
            ModelJavaLangObjectNull = (Model) != (null);
            if (ModelJavaLangObjectNull) {

                ModelPhone = Model.getPhone();

                boolean ModelPhoneJavaLangObjectNull = false;
                ModelPhoneJavaLangObjectNull = (ModelPhone) != (null);
                if (ModelPhoneJavaLangObjectNull) {

                    ModelPhone.setValue(((String) (newValue)));
                }
            }
        }
    };

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared together under the lock. A change that lands during
            // this pass sets fresh bits for another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel Model = mModel;
        // Model.getPhone()
        MutableLiveData<String> ModelPhone = null;
        // Model.getPhone().getValue()
        String modelPhoneGet = null;

        // Example: after setModel the bits are 0x2, and 0x2 & 0x7 is nonzero, so the phone value
        // is read and shown. The check at 0x4 fails, so no second watcher is added.
        if ((dirtyFlags & 0x7L) != 0) {

                if (Model != null) {
                    ModelPhone = Model.getPhone();
                }
                // This runs even when ModelPhone is null, so replacing or clearing the model drops
                // the observer on the old LiveData.
                updateLiveDataRegistration(0, ModelPhone);

                if (ModelPhone != null) {
                    modelPhoneGet = ModelPhone.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.etPhone, ((CharSequence) modelPhoneGet));
        }
        // The watcher is attached only on a full invalidation, such as the one in the constructor;
        // later model or phone changes reuse the existing listener.
        if ((0x4L & dirtyFlags) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Model.phone
        flag 1 (0x2L): Model
        flag 2 (0x4L): null
    flag mapping end*/
}
