/*
 * Fills the auth info screen from an AuthViewModel. Eight SuperItemView rows show, as right-side
 * text, fields of the AuthInfo held in the model's authInfo LiveData. A NetWorkButton shows the
 * model's button status. Two LiveData are observed, as local field 0 (status) and field 1 (auth
 * info). Their changes, setModel and invalidateAll each set bits in mDirtyFlags and request a
 * rebind. executeBindings swaps the flags to zero under the lock, reloads only what the bits call
 * for, and writes the results to the views.
 */
package cn.obbenix.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.manager.R;

public class ActivityAuthInfoBindingImpl extends ActivityAuthInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title bar is mapped by id, to slot 10, after the bound views in slots 0 to 9.
        sViewsWithIds.put(R.id.titleBar, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final cn.obbenix.ui.weights.NetWorkButton mboundView9;

    public ActivityAuthInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots: 0 to 9 for bound views and 10 for the title bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAuthInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, one per observed LiveData. Slot numbers do not follow parameter order:
        // for example, tvCardNumber is slot 1 and tvCardDate is slot 7. Each cast must match its
        // parameter's position, not its slot.
        super(bindingComponent, root, 2
            , (com.zenletor.core.widget.TitleBar) bindings[10]
            , (com.zenletor.core.widget.SuperItemView) bindings[7]
            , (com.zenletor.core.widget.SuperItemView) bindings[8]
            , (com.zenletor.core.widget.SuperItemView) bindings[6]
            , (com.zenletor.core.widget.SuperItemView) bindings[1]
            , (com.zenletor.core.widget.SuperItemView) bindings[5]
            , (com.zenletor.core.widget.SuperItemView) bindings[4]
            , (com.zenletor.core.widget.SuperItemView) bindings[3]
            , (com.zenletor.core.widget.SuperItemView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (cn.obbenix.ui.weights.NetWorkButton) bindings[9];
        this.mboundView9.setTag(null);
        this.tvCardDate.setTag(null);
        this.tvCardEndDate.setTag(null);
        this.tvCardIssue.setTag(null);
        this.tvCardNumber.setTag(null);
        this.tvUserAddress.setTag(null);
        this.tvUserBirthday.setTag(null);
        this.tvUserSex.setTag(null);
        this.tvUsername.setTag(null);
        setRootTag(root);
        // Raises only flag 3 (0x8), which both branch masks, 0xd and 0xe, contain. So the first
        // pass gives the button status 0 and gives all eight rows null text before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 8 is the only variable id accepted. Other ids return false and change nothing.
        if (8 == variableId) {
            setModel((cn.obbenix.manager.ui.module.login.viewmodel.AuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable cn.obbenix.manager.ui.module.login.viewmodel.AuthViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 2 (0x4) is in both masks, so a new model has both LiveData refetched and
            // re-registered. This moves the observers off the old model's LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the button status and slot 1 the auth info, matching the
        // updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModelNetBtnStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelAuthInfo((androidx.lifecycle.MutableLiveData<cn.obbenix.manager.model.pojo.AuthInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelNetBtnStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelNetBtnStatus, int fieldId) {
        // Only fieldId 0, a whole-value change, raises flag 0. Returning true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAuthInfo(androidx.lifecycle.MutableLiveData<cn.obbenix.manager.model.pojo.AuthInfo> ModelAuthInfo, int fieldId) {
        // Same rule for the auth info, raising flag 1 (0x2).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change during the view writes
        // sets a new bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ModelAuthInfoIssue = null;
        java.lang.String ModelAuthInfoName = null;
        java.lang.String ModelAuthInfoExpirationEndDate = null;
        java.lang.String ModelAuthInfoNum = null;
        java.lang.String ModelAuthInfoBirthDay = null;
        java.lang.String ModelAuthInfoAddress = null;
        java.lang.String ModelAuthInfoSex = null;
        java.lang.Integer ModelNetBtnStatusGetValue = null;
        int ModelNetBtnStatusSafeUnbox = 0;
        cn.obbenix.manager.ui.module.login.viewmodel.AuthViewModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelNetBtnStatus = null;
        java.lang.String ModelAuthInfoExpirationStartDate = null;
        cn.obbenix.manager.model.pojo.AuthInfo ModelAuthInfoGetValue = null;
        androidx.lifecycle.MutableLiveData<cn.obbenix.manager.model.pojo.AuthInfo> ModelAuthInfo = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is flags 0, 2 and 3: status changed, model changed, or full invalidate. An auth
            // info change alone (0x2) gives 0x2 & 0xd = 0, so the button is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.netBtnStatus
                        ModelNetBtnStatus = model.getNetBtnStatus();
                    }
                    // Registering even a null LiveData keeps slot 0 on the current model's status,
                    // or drops the old observer.
                    updateLiveDataRegistration(0, ModelNetBtnStatus);


                    // If the model, the LiveData or the value is missing, the Integer stays null,
                    // and safeUnbox below turns it into 0.
                    if (ModelNetBtnStatus != null) {
                        // read model.netBtnStatus.getValue()
                        ModelNetBtnStatusGetValue = ModelNetBtnStatus.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.netBtnStatus.getValue())
                    ModelNetBtnStatusSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ModelNetBtnStatusGetValue);
            }
            // 0xe is flags 1, 2 and 3, for the auth info.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.authInfo
                        ModelAuthInfo = model.getAuthInfo();
                    }
                    updateLiveDataRegistration(1, ModelAuthInfo);


                    if (ModelAuthInfo != null) {
                        // read model.authInfo.getValue()
                        ModelAuthInfoGetValue = ModelAuthInfo.getValue();
                    }


                    // When the AuthInfo value is null, all eight strings stay null, and every row
                    // below still gets null as its right text.
                    if (ModelAuthInfoGetValue != null) {
                        // read model.authInfo.getValue().getIssue()
                        ModelAuthInfoIssue = ModelAuthInfoGetValue.getIssue();
                        // read model.authInfo.getValue().getName()
                        ModelAuthInfoName = ModelAuthInfoGetValue.getName();
                        // read model.authInfo.getValue().getExpirationEndDate()
                        ModelAuthInfoExpirationEndDate = ModelAuthInfoGetValue.getExpirationEndDate();
                        // read model.authInfo.getValue().getNum()
                        ModelAuthInfoNum = ModelAuthInfoGetValue.getNum();
                        // read model.authInfo.getValue().getBirthDay()
                        ModelAuthInfoBirthDay = ModelAuthInfoGetValue.getBirthDay();
                        // read model.authInfo.getValue().getAddress()
                        ModelAuthInfoAddress = ModelAuthInfoGetValue.getAddress();
                        // read model.authInfo.getValue().getSex()
                        ModelAuthInfoSex = ModelAuthInfoGetValue.getSex();
                        // read model.authInfo.getValue().getExpirationStartDate()
                        ModelAuthInfoExpirationStartDate = ModelAuthInfoGetValue.getExpirationStartDate();
                    }
            }
        }
        // Writes use the same masks as reads, so each group of views is updated only with values
        // just reloaded.
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView9.setNetButtonStatus(ModelNetBtnStatusSafeUnbox);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // tvCardDate shows the expiration start date and tvCardEndDate the end date. The other
            // rows show the field that matches their name.
            this.tvCardDate.setSiv_rightText(ModelAuthInfoExpirationStartDate);
            this.tvCardEndDate.setSiv_rightText(ModelAuthInfoExpirationEndDate);
            this.tvCardIssue.setSiv_rightText(ModelAuthInfoIssue);
            this.tvCardNumber.setSiv_rightText(ModelAuthInfoNum);
            this.tvUserAddress.setSiv_rightText(ModelAuthInfoAddress);
            this.tvUserBirthday.setSiv_rightText(ModelAuthInfoBirthDay);
            this.tvUserSex.setSiv_rightText(ModelAuthInfoSex);
            this.tvUsername.setSiv_rightText(ModelAuthInfoName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.netBtnStatus
        flag 1 (0x2L): model.authInfo
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
