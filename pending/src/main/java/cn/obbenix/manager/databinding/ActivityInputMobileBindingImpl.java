/*
 * Binds a CommonViewModel's phone LiveData two-way to a TextInputEditText in the mobile-input
 * layout. Setting the model, or a change to the phone LiveData, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then snapshots and clears those bits, re-registers the
 * LiveData observer and writes its value into the edit text. Text typed into the field goes the
 * other way, through an InverseBindingListener that writes it back into model.getPhone(). Every
 * read and write of mDirtyFlags takes the instance lock, because setters, observers and the rebind
 * pass can all touch it.
 */
package cn.obbenix.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.obbenix.manager.R;
import cn.obbenix.manager.ui.module.common.viewmodel.CommonViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.zenletor.core.widget.TitleBar;

public class ActivityInputMobileBindingImpl extends ActivityInputMobileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The root fills slot 0 and the edit text slot 1 without entries here, so id'd views take
        // slots 2 to 4 and mapBindings is told 5 slots in all.
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.tvOldPhone, 3);
        sViewsWithIds.put(R.id.cvSend, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextInputEditText mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.phone.value
            //         is model.getPhone().setValue((java.lang.String) callbackArg_0)
            String modelPhoneValue = TextViewBindingAdapter.getTextString(mboundView1);
            // model
            CommonViewModel model = mModel;
            // model.getPhone()
            MutableLiveData<String> modelPhone = null;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                modelPhone = model.getPhone();
                // model.getPhone() != null
                boolean modelPhoneJavaLangObjectNull = false;

                modelPhoneJavaLangObjectNull = (modelPhone) != (null);
                if (modelPhoneJavaLangObjectNull) {
                    modelPhone.setValue(modelPhoneValue);
                }
            }
        }
    };
    // Variable
    private long mDirtyFlags = -1;

    public ActivityInputMobileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityInputMobileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only model.phone, tracked in slot 0.
        super(bindingComponent, root, 1
            , (CardView) bindings[4]
            , (TitleBar) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first pass so the text watcher gets installed and any existing phone text is
        // shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone is enough because every branch in
                // executeBindings tests a mask containing it.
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
        // Only variable id 8 is handled; any other id returns false, so the caller learns that
        // nothing was stored.
        if (8 == variableId) {
            setModel((CommonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CommonViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x2 makes the next pass re-read getPhone() from the new model, and
            // notifyPropertyChanged(8) reports the change to the bindable field's listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelPhone((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelPhone(MutableLiveData<String> ModelPhone, int fieldId) {
        // Only fieldId 0 marks the phone dirty; any other id returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are cleared under the lock before binding starts, so a change that arrives
            // mid-pass sets a fresh bit for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // variable
        String modelPhoneValue = null;
        CommonViewModel model = mModel;
        // value
        //noinspection unchecked
        MutableLiveData<String> modelPhone = null;

            // Any of the three bits re-reads model.phone. For example, setModel sets 0x2, and 0x2
            // & 0x7 is nonzero, so the new LiveData is registered and its value copied into the
            // field; 0x4 is clear, so the watcher is left alone.
            if ((dirtyFlags & 0x7L) != 0) {


                    // read model.phone
                    modelPhone = null;
                    if (model != null) {
                        modelPhone = model.getPhone();
                    }
                    // Moves the slot-0 observer onto the current LiveData; with a null model it
                    // passes null, and the field is then given null text.
                    updateLiveDataRegistration(0, modelPhone);


                    // read model.phone.value
                    modelPhoneValue = null;
                    if (modelPhone != null) {
                        modelPhoneValue = modelPhone.getValue();
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView1, modelPhoneValue);
            }
            // Only a full refresh installs the watcher, so it is attached once per invalidateAll
            // rather than on every value change.
            if ((dirtyFlags & 0x4L) != 0) {
                TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            }
    }
    /* flag mapping
        flag 0 (0x1L): model.phone
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
