/*
 * Binds a ComplaintViewModel and a User to a complaint form. The user's photo, real name and phone
 * number fill three views, and the view model's input LiveData is tied two-way to an EditText. A
 * counter TextView shows the input length followed by a string resource, and a NetWorkButton runs
 * the view model's advice() through throttled clicks. setUser, setVm and changes to vm.input each
 * OR a bit into mDirtyFlags and request a rebind; executeBindings snapshots and clears the bits
 * under the instance lock and updates only the view groups whose masks match.
 */
package cn.obbenix.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.obbenix.manager.R;
import cn.obbenix.manager.model.pojo.User;
import cn.obbenix.manager.ui.module.main.mine.viewmodel.ComplaintViewModel;
import cn.obbenix.ui.weights.NetWorkButton;

import com.zenletor.core.ui.binding.BindingAdapters;
import com.zenletor.core.widget.TitleBar;
import com.shehuan.niv.NiceImageView;

import top.androidman.SuperButton;

public class ActivityComplaintBindingImpl extends ActivityComplaintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title bar needs an id entry. Slots 0 to 6 are filled without one, which gives
        // the 8 slots passed to mapBindings.
        sViewsWithIds.put(R.id.titleBar, 7);
    }
    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final NiceImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final SuperButton mboundView5;
    // listeners
    private RunnableImpl mVmAdviceJavaLangRunnable;
    // Inverse Binding Event Handlers
    private InverseBindingListener etandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.input.value
            //         is vm.getInput().setValue((java.lang.String) callbackArg_0)
            String vmInputValue = TextViewBindingAdapter.getTextString(et);
            // vm
            ComplaintViewModel vm = mVm;
            // vm.getInput()
            MutableLiveData<String> vmInput = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmInput = vm.getInput();
                // vm.getInput() != null
                boolean vmInputJavaLangObjectNull = false;

                vmInputJavaLangObjectNull = (vmInput) != (null);
                if (vmInputJavaLangObjectNull) {
                    vmInput.setValue(vmInputValue);
                }
            }
        }
    };
    // Variable
    private long mDirtyFlags = -1;

    public ActivityComplaintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityComplaintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: vm.input, tracked in slot 0.
        super(bindingComponent, root, 1
            , (EditText) bindings[2]
            , (NetWorkButton) bindings[6]
            , (LinearLayout) bindings[0]
            , (TitleBar) bindings[7]
            );
        this.et.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (NiceImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (SuperButton) bindings[5];
        this.mboundView5.setTag(null);
        this.netWorkButton.setTag(null);
        this.parent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed; 0x8 is in every mask tested in executeBindings, so a full
                // refresh redoes every view.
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
        // Ids 14 and 16 go to setUser and setVm; any other id returns false.
        if (14 == variableId) {
            setUser((User) variable);
        }
        else if (16 == variableId) {
            setVm((ComplaintViewModel) variable);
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
            // 0x2 alone matches only the 0xa branches, so the photo, name and phone number refresh
            // while the input field and counter are left as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable ComplaintViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 matches both 0xc and 0xd, so a new view model rebinds the click runnable, the
            // input observer, the field and the counter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmInput((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmInput(MutableLiveData<String> VmInput, int fieldId) {
        // Only fieldId 0 marks the input dirty; any other id returns false.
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
            // Clearing before reading lets a change made during this pass set a new bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        // field
        String userFaceUrl = null;
        String userRealName = null;
        String stringValueOfVmInputValueLengthResourcesGetStringR1Total = null;
        int vmInputValueLength = 0;
        String userPhoneNumber = null;
        // variable
        String vmInputValue = null;
        RunnableImpl vmAdviceJavaLangRunnable = null;
        // field
        User user = mUser;
        // variable
        ComplaintViewModel vm = mVm;
        // value
        //noinspection unchecked
        MutableLiveData<String> vmInput = null;

            // 0xa is user plus full refresh; with a null user all three values stay null, so the
            // views are cleared.
            if ((dirtyFlags & 0xaL) != 0) {

                    if (user != null) {
                        // read user.faceUrl
                        userFaceUrl = user.getFaceUrl();
                        // read user.realName
                        userRealName = user.getRealName();
                        // read user.phoneNumber
                        userPhoneNumber = user.getPhoneNumber();
                    }
            }
            // 0xd is input, vm and full refresh. A typed change (0x1) therefore recomputes the
            // field text and the counter but skips the 0xc click rebinding.
            if ((dirtyFlags & 0xdL) != 0) {

                    // The click runnable is rebound only on a new view model or a full refresh;
                    // with a null vm the value passed on stays null.
                    if ((dirtyFlags & 0xcL) != 0) {
                        if (vm != null) {
                            // read vm::advice
                            if (mVmAdviceJavaLangRunnable == null) {
                                mVmAdviceJavaLangRunnable = new RunnableImpl();
                            }
                            vmAdviceJavaLangRunnable = mVmAdviceJavaLangRunnable.setValue(vm);
                        }
                    }

                    // read vm.input
                    vmInput = null;
                    if (vm != null) {
                        vmInput = vm.getInput();
                    }
                    // Moves the slot-0 observer onto the current input LiveData, or onto null when
                    // vm is null.
                    updateLiveDataRegistration(0, vmInput);


                    // read vm.input.value
                    vmInputValue = null;
                    if (vmInput != null) {
                        vmInputValue = vmInput.getValue();
                    }

                    // read vm.input.value.length()
                    vmInputValueLength = ((vmInputValue) != null) ? (vmInputValue.length()) : (0);
                    // read (vm.input.value.length()) + (@string/total)
                    stringValueOfVmInputValueLengthResourcesGetStringR1Total = String.valueOf(vmInputValueLength) + (mboundView1.getResources().getString(R.string.total));
            }
            if ((dirtyFlags & 0xcL) != 0) {
                // Passes null when no view model is set, because vmAdviceJavaLangRunnable is
                // assigned only inside the vm != null check.
                com.zenletor.core.ui.binding.View.setThrottleClicks(this.netWorkButton, vmAdviceJavaLangRunnable);
            }
            if ((dirtyFlags & 0xaL) != 0) {
                BindingAdapters.setImageUrl(this.mboundView3, userFaceUrl, false, 0, 0);
                this.mboundView5.setText(userPhoneNumber);
                TextViewBindingAdapter.setText(this.mboundView4, userRealName);
            }
            if ((dirtyFlags & 0xdL) != 0) {
                TextViewBindingAdapter.setText(this.et, vmInputValue);
                TextViewBindingAdapter.setText(this.mboundView1, stringValueOfVmInputValueLengthResourcesGetStringR1Total);
            }
            // The watcher is attached only on a full refresh, not on every input change.
            if ((dirtyFlags & 0x8L) != 0) {
                TextViewBindingAdapter.setTextWatcher(this.et, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etandroidTextAttrChanged);
            }
    }
    // Listener Stub Implementations
    public static class RunnableImpl implements Runnable {
        private ComplaintViewModel value;
        public RunnableImpl setValue(ComplaintViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller hands on null instead of a runnable
            // whose run() would call advice() on null.
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.value.advice();
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.input
        flag 1 (0x2L): user
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
