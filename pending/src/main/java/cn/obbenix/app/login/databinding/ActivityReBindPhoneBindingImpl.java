/*
 * Binds the rebind-phone screen to ReBindPhoneViewModel. Phone text flows both ways between the
 * view model's phoneText LiveData and the phoneInput field, and bindState chooses the texts shown
 * in two TextViews. setViewModel and LiveData changes set bits in mDirtyFlags and request a
 * rebind. executeBindings snapshots and clears those bits, reads only the LiveData the bits call
 * for, re-registers observers on them, and pushes the values into the views. The inverse listener
 * is installed on a full rebind and writes typed text back to phoneText.
 */
package cn.obbenix.app.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.app.login.R;

import binding.BindingVariables;

public class ActivityReBindPhoneBindingImpl extends ActivityReBindPhoneBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. Slots 0 to 3 are the root container, the two TextViews and the
        // phone field; the back icon and confirm button are found by id and go to slots 4 and 5.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.tvNextConfirm, 5);
    }
    /**
     * mboundView1 receives the first of the two texts chosen from bindState, and mboundView2 the
     * second.
     */
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    // Writes the text typed into phoneInput back to the view model's phone text
    public androidx.databinding.InverseBindingListener phoneInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs each time the field's text changes. If the view model or its phoneText is null,
            // the typed text is dropped and nothing is stored.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneInput);
            cn.obbenix.app.login.models.ReBindPhoneViewModel viewModel = ActivityReBindPhoneBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phoneText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneText = null;
            // viewModel.phoneText != null
            boolean viewModelPhoneTextJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneText = viewModel.getPhoneText();

                viewModelPhoneTextJavaLangObjectNull = (viewModelPhoneText) != (null);
                if (viewModelPhoneTextJavaLangObjectNull) {




                    // Setting the value notifies observers, including this binding, so a rebind
                    // follows. TextViewBindingAdapter.setText leaves the field alone when the text
                    // is unchanged, which keeps this round trip from looping.
                    viewModelPhoneText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityReBindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the four views listed above plus the two found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActivityReBindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: id 0 is phoneText and id 1 is bindState, matching onFieldChange and
        // the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (cn.obbenix.ui.weights.AxzEditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (cn.obbenix.ui.weights.NetWorkButton) bindings[5]
            );
        this.phoneInput.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // The first pass sets only the 0x8 bit. Every mask in executeBindings includes 0x8, so
        // that bit still selects every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit meanings: 0x1 means phoneText changed, 0x2 means bindState changed, 0x4
                // means the view model was replaced, and 0x8 means a full rebind. executeBindings
                // tests 0xd (0x1, 0x4 or 0x8) for the phone text and 0xe (0x2, 0x4 or 0x8) for the
                // state texts.
                mDirtyFlags = 0x8L;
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
        // Only the viewModel variable id is accepted. Any other id returns false, so the caller
        // knows the variable was not handled here.
        if (BindingVariables.viewModel == variableId) {
            // The cast throws ClassCastException if the object is not a ReBindPhoneViewModel.
            setViewModel((cn.obbenix.app.login.models.ReBindPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.obbenix.app.login.models.ReBindPhoneViewModel viewModel) {
        // The field is written before the bit is set, so the next pass reads the new model. A null
        // model gives a null phone text, and because a null state unboxes to 0, each TextView
        // shows the second text of its pair.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is phoneText and field 1 is bindState, as registered through
        // updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBindState((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelPhoneText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneText, int fieldId) {
        // Only a whole-value notification (_all) sets the bit; any other field id is ignored and
        // returns false.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBindState(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBindState, int fieldId) {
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
        // Copying and clearing happen under the lock, so an update that arrives during the pass
        // sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneText = null;
        java.lang.String viewModelPhoneTextGetValueInput = null;
        cn.obbenix.app.login.models.ReBindPhoneViewModel viewModel = this.viewModel;
        java.lang.String viewModelBindStateMRebindTipsJavaLangObjectNullViewModelBindStateMRebindTips = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelBindState = null;
        java.lang.Integer viewModelBindStateGetValue = null;
        java.lang.String viewModelBindStateMBindButtonJavaLangObjectNullViewModelBindStateMBindButton = null;
        boolean viewModelBindStateGetValueJavaLangObjectNull = false;
        int viewModelBindStateGetValueUnboxed = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a change to bindState alone (0x2) skips this block and leaves the phone
            // field untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.phoneText
                    if (viewModel != null) {
                        viewModelPhoneText = viewModel.getPhoneText();
                    }
                    // Registration also runs with null. This drops any observer on a previous
                    // model's phoneText, so a replaced model no longer triggers this binding.
                    updateLiveDataRegistration(0, viewModelPhoneText);

                    // read viewModel.phoneText.getValue()
                    if (viewModelPhoneText != null) {
                        viewModelPhoneTextGetValueInput = viewModelPhoneText.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.bindState
                    viewModelBindState = (viewModel != null) ? viewModel.getBindState() : null;
                    // As with phoneText, registering here moves the observer to the current
                    // model's bindState, or removes it when the model is null.
                    updateLiveDataRegistration(1, viewModelBindState);

                    // read viewModel.bindState.getValue()
                    viewModelBindStateGetValue = (viewModelBindState != null) ? viewModelBindState.getValue() : null;
                    // safeUnbox turns null into 0, so a missing view model, missing LiveData or
                    // unset value all count as not equal to 1.
                    viewModelBindStateGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelBindStateGetValue);

                    // read viewModel.bindState.getValue() == 1
                    viewModelBindStateGetValueJavaLangObjectNull = viewModelBindStateGetValueUnboxed == 1;
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelBindStateGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0xa0L;
                    }
                    else {
                            dirtyFlags |= 0x50L;
                    }
                }


                    viewModelBindStateMRebindTipsJavaLangObjectNullViewModelBindStateMRebindTips = ((viewModelBindStateGetValueJavaLangObjectNull) ? ("\u7ed1\u5b9a\u624b\u673a\u53f7") : ("\u66f4\u6362\u624b\u673a\u53f7"));

                    viewModelBindStateMBindButtonJavaLangObjectNullViewModelBindStateMBindButton = ((viewModelBindStateGetValueJavaLangObjectNull) ? ("\u8bf7\u8f93\u5165\u60a8\u7684\u624b\u673a\u53f7") : ("\u8bf7\u8f93\u5165\u60a8\u7684\u65b0\u624b\u673a\u53f7"));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs whenever the phone block ran. A null value is passed through unchanged to
            // setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneTextGetValueInput);
        }
        // The watcher is installed only on a full rebind. The listener reads the view model at the
        // moment it fires, so replacing the model does not require reinstalling it.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneInputandroidTextAttrChanged);
        }
        // Both TextViews are refreshed together because both texts come from the same equality
        // test.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelBindStateMRebindTipsJavaLangObjectNullViewModelBindStateMRebindTips);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBindStateMBindButtonJavaLangObjectNullViewModelBindStateMBindButton);
        }
    }
    /**
     * This initializer runs right after the super constructor; the constructor's invalidateAll
     * then narrows it to the 0x8 bit.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
