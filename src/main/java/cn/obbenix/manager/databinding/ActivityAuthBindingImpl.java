/*
 * Binds an AuthViewModel to the auth screen. Three NiceImageView views show images from the
 * model's face, ID-card-back and ID-card-front URL LiveData, and a NetWorkButton shows the model's
 * button status. Setting the model, or a change in any observed LiveData, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * object lock. It re-reads and re-registers only the LiveData whose bits are set, then pushes the
 * values into the views. The four LiveData use local field ids 0 to 3, and each id equals its flag
 * bit number.
 */
package cn.obbenix.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.manager.R;

public class ActivityAuthBindingImpl extends ActivityAuthBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions get slots after the bound views 0 to 4: the title
        // bar gets slot 5 and the tip text gets slot 6. The private constructor hands both to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.tvTip, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.shehuan.niv.NiceImageView mboundView1;
    @NonNull
    private final com.shehuan.niv.NiceImageView mboundView2;
    @NonNull
    private final com.shehuan.niv.NiceImageView mboundView3;
    @NonNull
    private final cn.obbenix.ui.weights.NetWorkButton mboundView4;

    public ActivityAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 7-slot array. Bound views are found by
        // their binding tags, and the rest through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local fields the superclass tracks, one for each LiveData handled in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.zenletor.core.widget.TitleBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.shehuan.niv.NiceImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.shehuan.niv.NiceImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.shehuan.niv.NiceImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (cn.obbenix.ui.weights.NetWorkButton) bindings[4];
        this.mboundView4.setTag(null);
        // Storing this binding on the root lets a later bind of the same view find it.
        setRootTag(root);
        // Only flag 5 (0x20) is raised here, but every branch mask in executeBindings contains it.
        // So the first pass runs every branch: with no model yet, each image view gets a null URL
        // and the button gets status 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops other pending bits. 0x20 alone already makes
                // every branch run.
                mDirtyFlags = 0x20L;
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
        // 8 is the only variable id this binding accepts. Any other id is ignored, and false tells
        // the caller it was not set.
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
            // Flag 4 (0x10) is in all four branch masks, so a new model has every LiveData fetched
            // and re-registered. This moves the observers off the old model's LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is the back URL, 1 the
        // front URL, 2 the face URL and 3 the button status. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIdCardBackUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelIdCardFrontUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelFaceMiniUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelNetBtnStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIdCardBackUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ModelIdCardBackUrl, int fieldId) {
        // Only fieldId 0, a whole-value change, raises flag 0 so the next pass reloads the back
        // image. Returning true makes the base class schedule that pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIdCardFrontUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ModelIdCardFrontUrl, int fieldId) {
        // Same rule, raising flag 1 (0x2) for the front image.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFaceMiniUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ModelFaceMiniUrl, int fieldId) {
        // Same rule, raising flag 2 (0x4) for the face image.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNetBtnStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelNetBtnStatus, int fieldId) {
        // Same rule, raising flag 3 (0x8) for the button status.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step matters. A change that arrives while
        // views are being written sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ModelIdCardBackUrlGetValue = null;
        java.lang.String ModelIdCardFrontUrlGetValue = null;
        java.lang.Integer ModelNetBtnStatusGetValue = null;
        int ModelNetBtnStatusSafeUnbox = 0;
        cn.obbenix.manager.ui.module.login.viewmodel.AuthViewModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> ModelIdCardBackUrl = null;
        java.lang.String ModelFaceMiniUrlGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ModelIdCardFrontUrl = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelNetBtnStatus = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ModelFaceMiniUrl = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is flags 0, 4 and 5: the back URL changed, the model changed, or everything was
            // invalidated. For example, after setModel only 0x10 is set, and 0x10 & 0x31 is
            // non-zero, so this branch runs.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.idCardBackUrl
                        ModelIdCardBackUrl = model.getIdCardBackUrl();
                    }
                    // Registering even a null LiveData is needed. It points slot 0 at the current
                    // model's LiveData, or drops the old observer when there is no model.
                    updateLiveDataRegistration(0, ModelIdCardBackUrl);


                    if (ModelIdCardBackUrl != null) {
                        // read model.idCardBackUrl.getValue()
                        ModelIdCardBackUrlGetValue = ModelIdCardBackUrl.getValue();
                    }
            }
            // 0x32 is flags 1, 4 and 5, for the front URL.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (model != null) {
                        // read model.idCardFrontUrl
                        ModelIdCardFrontUrl = model.getIdCardFrontUrl();
                    }
                    updateLiveDataRegistration(1, ModelIdCardFrontUrl);


                    if (ModelIdCardFrontUrl != null) {
                        // read model.idCardFrontUrl.getValue()
                        ModelIdCardFrontUrlGetValue = ModelIdCardFrontUrl.getValue();
                    }
            }
            // 0x34 is flags 2, 4 and 5, for the face URL.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read model.faceMiniUrl
                        ModelFaceMiniUrl = model.getFaceMiniUrl();
                    }
                    updateLiveDataRegistration(2, ModelFaceMiniUrl);


                    if (ModelFaceMiniUrl != null) {
                        // read model.faceMiniUrl.getValue()
                        ModelFaceMiniUrlGetValue = ModelFaceMiniUrl.getValue();
                    }
            }
            // 0x38 is flags 3, 4 and 5, for the button status.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (model != null) {
                        // read model.netBtnStatus
                        ModelNetBtnStatus = model.getNetBtnStatus();
                    }
                    updateLiveDataRegistration(3, ModelNetBtnStatus);


                    // If the model, the LiveData or the value is null, the Integer stays null, and
                    // safeUnbox below turns it into 0.
                    if (ModelNetBtnStatus != null) {
                        // read model.netBtnStatus.getValue()
                        ModelNetBtnStatusGetValue = ModelNetBtnStatus.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.netBtnStatus.getValue())
                    ModelNetBtnStatusSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ModelNetBtnStatusGetValue);
            }
        }
        // Writes use the same masks as reads, so a view is touched only when its own value was
        // reloaded. For example, a status change alone (0x8) skips all three image views.
        if ((dirtyFlags & 0x34L) != 0) {

            com.zenletor.core.ui.binding.BindingAdapters.setImageUrl(this.mboundView1, ModelFaceMiniUrlGetValue, false, 0, 0);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.zenletor.core.ui.binding.BindingAdapters.setImageUrl(this.mboundView2, ModelIdCardBackUrlGetValue, false, 0, 0);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.zenletor.core.ui.binding.BindingAdapters.setImageUrl(this.mboundView3, ModelIdCardFrontUrlGetValue, false, 0, 0);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.mboundView4.setNetButtonStatus(ModelNetBtnStatusSafeUnbox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.idCardBackUrl
        flag 1 (0x2L): model.idCardFrontUrl
        flag 2 (0x4L): model.faceMiniUrl
        flag 3 (0x8L): model.netBtnStatus
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
