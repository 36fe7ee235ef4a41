/*
 * Implements the about-me binding with a bit mask of changed inputs, updating only the affected
 * views when executeBindings runs. Setting the view model or invalidating sets bits and requests a
 * rebind; the view model's new-version LiveData is observed, so its changes set another bit the
 * same way. executeBindings snapshots and clears the mask under the object lock, then rebinds a
 * throttled click action on one row and the visibility of another view.
 */
package cn.obbenix.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.manager.R;

public class ActivityAboutMeBindingImpl extends ActivityAboutMeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.tvVersion, 4);
        sViewsWithIds.put(R.id.tvOfficialWebsite, 5);
        sViewsWithIds.put(R.id.tvTermsConditions, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final c.core.widget.DrawableTextView mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    private RunnableImpl mVmGetVersionJavaLangRunnable;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8. Bits:
     * 0x1 LiveData changed, 0x4 view model set, 0x8 full refresh.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAboutMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, two id-less bound views and four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAboutMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.zenletor.core.widget.TitleBar) bindings[3]
            , (c.core.widget.DrawableTextView) bindings[5]
            , (c.core.widget.DrawableTextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (c.core.widget.DrawableTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, which lies inside both 0xd and 0xc, so every
                // section of executeBindings runs.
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
        // Returns false for ids this layout does not declare, telling callers the variable was
        // ignored.
        if (1 == variableId) {
            setAct((cn.obbenix.manager.ui.module.main.mine.AboutMeActivity) variable);
        }
        else if (16 == variableId) {
            setVm((cn.obbenix.manager.ui.module.main.mine.viewmodel.AboutMeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the activity: no dirty bit is set, no rebind is requested, and executeBindings
     * never reads it.
     */
    public void setAct(@Nullable cn.obbenix.manager.ui.module.main.mine.AboutMeActivity Act) {
        this.mAct = Act;
    }

    public void setVm(@Nullable cn.obbenix.manager.ui.module.main.mine.viewmodel.AboutMeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The view model bit makes both the click and visibility sections rerun on the next
            // pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsHasNewVersion((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData's value changed; returning true tells the base class to
     * schedule a rebind.
     */
    private boolean onChangeVmIsHasNewVersion(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsHasNewVersion, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying then zeroing under the lock means a change arriving mid-pass sets fresh bits and
        // causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean VmIsHasNewVersionGetValue = null;
        cn.obbenix.manager.ui.module.main.mine.viewmodel.AboutMeViewModel Vm = mVm;
        cn.obbenix.manager.databinding.ActivityAboutMeBindingImpl.RunnableImpl cnAxzoManagerUiModuleMainMineViewModelAboutMeViewModelGetVersionJavaLangRunnable = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsHasNewVersion = null;

        if ((dirtyFlags & 0xdL) != 0) {



                if (Vm != null) {
                    // read Vm.isHasNewVersion()
                    VmIsHasNewVersion = Vm.isHasNewVersion();
                }
                // Observes the current LiveData in slot 0, replacing any previous one; null drops
                // the observer, leaving the visibility value null.
                updateLiveDataRegistration(0, VmIsHasNewVersion);


                if (VmIsHasNewVersion != null) {
                    // read Vm.isHasNewVersion().getValue()
                    VmIsHasNewVersionGetValue = VmIsHasNewVersion.getValue();
                }
        }
        // Reuses one RunnableImpl pointed at the current view model; with no view model the local
        // stays null and null is passed to setThrottleClicks.
        if ((dirtyFlags & 0xcL) != 0) {

                if (Vm != null) {
                    // read (Vm::getVersion)::null
                    cnAxzoManagerUiModuleMainMineViewModelAboutMeViewModelGetVersionJavaLangRunnable = (((cn.obbenix.manager.databinding.ActivityAboutMeBindingImpl.RunnableImpl) ((mVmGetVersionJavaLangRunnable == null) ? (mVmGetVersionJavaLangRunnable = new cn.obbenix.manager.databinding.ActivityAboutMeBindingImpl.RunnableImpl()) : mVmGetVersionJavaLangRunnable)).setValue(Vm));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.zenletor.core.ui.binding.View.setThrottleClicks(this.mboundView1, cnAxzoManagerUiModuleMainMineViewModelAboutMeViewModelGetVersionJavaLangRunnable);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: setVm with a LiveData holding true gives mask 0x4, which matches 0xd, so
            // true is passed here; a later LiveData change sets only 0x1, matching 0xd but not
            // 0xc, so only this line reruns.
            com.zenletor.core.ui.binding.View.setViewVisible(this.mboundView2, (java.lang.Boolean) null, VmIsHasNewVersionGetValue);
        }
    }
    // Listener Stub Implementations
    public static class RunnableImpl implements Runnable{
        private cn.obbenix.manager.ui.module.main.mine.viewmodel.AboutMeViewModel value;
        public RunnableImpl setValue(cn.obbenix.manager.ui.module.main.mine.viewmodel.AboutMeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            // Calls getVersion on the view model last given to setValue.
            value.getVersion();
        }
    }

}
