/*
 * Binds the bank card screen's views to a BankCardViewModel and a BankCardActivity. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later
 * snapshots and clears those bits, reads only the values whose bits are set, and writes them into
 * the views. The loading LiveData switches the content layout against a frame. The bankInfo
 * LiveData fills the logo, the bank name and two slices of the card number. The activity supplies
 * two Runnable actions, cached in nested task objects across rebinds.
 */
package cn.obbenix.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.obbenix.ui.weights.AxzTitleBar;
import cn.obbenix.user.BR;
import cn.obbenix.user.R;
import cn.obbenix.user.ui.BankCardActivity;
import cn.obbenix.user.viewmodel.BankCardViewModel;
import cn.obbenix.user_services.pojo.BankInfo;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class ActivityBankCardBindingImpl extends ActivityBankCardBinding {

  /**
   * No included layouts are declared for this layout.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps id-only views to fixed slots of the bindings array: titleBar goes to slot 9 and hasBind
    // to slot 10, which the second constructor reads back as titleBar and cardView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 9);
    sViewsWithIds.put(R.id.hasBind, 10);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  /**
   * Each mboundViewN is the view found at bindings[N]; slot 0 is the root, and slot 1 becomes
   * contentLayout in the superclass instead of a field here.
   */
  @NonNull
  public final CardView mboundView2;

  @NonNull
  public final FrameLayout mboundView3;

  @NonNull
  public final ImageView mboundView4;

  @NonNull
  public final TextView mboundView5;

  @NonNull
  public final TextView mboundView6;

  @NonNull
  public final TextView mboundView7;

  @NonNull
  public final TextView mboundView8;

  // variables
  public NavigateToBindCardTask mActivityNavigateToBindCardAndC;

  /**
   * Both action objects are created on first use in executeBindings and afterwards only re-pointed
   * at the current activity through bind().
   */
  public NavigateToBindCardWithTypeTask mActivityNavigateToBindCardWithTypeAndC;

  // dirty flag
  public  long mDirtyFlags = -1L;

  public ActivityBankCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots cover indexes 0 to 10, the highest index being hasBind's; mapBindings fills
    // them from root's view hierarchy.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public ActivityBankCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two is the number of LiveData slots watched: slot 0 for loading and slot 1 for bankInfo,
    // matching onFieldChange.
    super(bindingComponent, root, 2
      , (CardView) bindings[10]
      , (LinearLayout) bindings[1]
      , (AxzTitleBar) bindings[9]
      );
    // Clears each bound view's tag once it has been located, then setRootTag ties the root view to
    // this binding.
    this.contentLayout.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (CardView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (FrameLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (TextView) bindings[8];
    this.mboundView8.setTag(null);
    setRootTag(root);
    // Schedules the first full bind; until it runs, mDirtyFlags is non-zero and hasPendingBindings
    // reports true.
    invalidateAll();
  }

  /**
   * Bits of mDirtyFlags: 0x1 loading emitted, 0x2 bankInfo emitted, 0x4 activity set, 0x8
   * viewModel set, 0x10 full rebind. Assigning 0x10 rather than OR-ing it in loses no pending
   * work, because each mask tested in executeBindings (0x14, 0x19, 0x1a) includes 0x10.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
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

  /**
   * Dispatches on the BR id and returns false for any id other than activity or viewModel, telling
   * the caller the variable is not part of this layout; an object of the wrong type fails at the
   * cast with ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.activity == variableId) {
      setActivity((cn.obbenix.user.ui.BankCardActivity) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((cn.obbenix.user.viewmodel.BankCardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the view model and sets bit 0x8, which makes the next pass re-read loading and bankInfo
   * and move both observers onto the new view model's LiveData, or drop them when it is null.
   */
  @Override
  public void setViewModel(@Nullable cn.obbenix.user.viewmodel.BankCardViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  /**
   * Sets bit 0x4, so the next pass rebinds only the two click actions.
   */
  @Override
  public void setActivity(@Nullable cn.obbenix.user.ui.BankCardActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }

  /**
   * Called when a watched LiveData emits; localFieldId is the slot passed to
   * updateLiveDataRegistration. Returning true means a rebind is needed; an unknown slot returns
   * false.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onChangeViewModelBankInfo((androidx.lifecycle.MutableLiveData<cn.obbenix.user_services.pojo.BankInfo>) object, fieldId);
    }
    return false;
  }
  /**
   * Only BR._all is counted, since a LiveData emission stands for its whole value; bit 0x1 reruns
   * just the visibility block.
   */
  public final boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  /**
   * Works like the loading handler, but sets bit 0x2, which reruns the logo, bank name and card
   * number block.
   */
  public final boolean onChangeViewModelBankInfo(androidx.lifecycle.MutableLiveData<cn.obbenix.user_services.pojo.BankInfo> ViewModelBankInfo, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  /**
   * Copies and clears the flags under the lock first, so a change arriving while views are updated
   * sets fresh bits for another pass instead of being lost. The read phase below fills locals only
   * for matching masks, and the write phase touches only the views tied to those same masks.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String bankInfoBankName = null;
    cn.obbenix.user.ui.BankCardActivity activity = mActivity;
    NavigateToBindCardTask activityNavigateToBindCard = null;
    NavigateToBindCardWithTypeTask activityNavigateToBindCardWithType = null;
    MutableLiveData<Boolean> ViewModelLoading = null;
    java.lang.Boolean ViewModelLoadingGetValue = null;
    java.lang.String bankInfoBankLogo = null;
    java.lang.String bankInfoBankNumberSubstring14 = null;
    MutableLiveData<BankInfo> ViewModelBankInfo = null;
    BankInfo ViewModelBankInfoGetValue = null;
    cn.obbenix.user.viewmodel.BankCardViewModel viewModel = mViewModel;
    java.lang.String bankInfoBankNumberSubstring07 = null;
    java.lang.String bankInfoBankNumber = null;
    int bankInfoBankNumberLength = 0;
    int bankInfoBankNumberLengthInt3 = 0;
    boolean ViewModelLoadingGetValueNot = false;

    // With a non-null activity the cached tasks are bound to it; with a null activity both locals
    // stay null, so the actions on mboundView2 and mboundView8 are cleared below.
    if ((dirtyFlags & 0x14L) != 0) {
            if (activity != null) {
                    // read activity::navigateToBindCardWithType
                    activityNavigateToBindCardWithType = (((mActivityNavigateToBindCardWithTypeAndC == null) ? (mActivityNavigateToBindCardWithTypeAndC = new NavigateToBindCardWithTypeTask()) : mActivityNavigateToBindCardWithTypeAndC).bind(activity));
                    // read activity::navigateToBindCard
                    activityNavigateToBindCard = (((mActivityNavigateToBindCardAndC == null) ? (mActivityNavigateToBindCardAndC = new NavigateToBindCardTask()) : mActivityNavigateToBindCardAndC).bind(activity));
            }
    }
    // 0x1b is the union of the inner masks 0x19 and 0x1a, so both reads are skipped when only the
    // activity changed.
    if ((dirtyFlags & 0x1bL) != 0) {



            if ((dirtyFlags & 0x19L) != 0) {
                    // read ViewModel.loading
                    ViewModelLoading = (viewModel != null) ? viewModel.getLoading() : null;
                    // Registering slot 0 with the current LiveData, even when it is null, removes
                    // the observer left on a previous view model's loading.
                    updateLiveDataRegistration(0, ViewModelLoading);


                    // A missing value stays null; safeUnbox then turns it into false, so the
                    // content layout gets true while mboundView3 gets the raw null.
                    if (ViewModelLoading != null) {
                        // read ViewModel.loading.getValue()
                        ViewModelLoadingGetValue = ViewModelLoading.getValue();
                    }


                    // read !ViewModel.loading.getValue()
                    ViewModelLoadingGetValueNot = !androidx.databinding.ViewDataBinding.safeUnbox(ViewModelLoadingGetValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {



                    // read ViewModel.bankInfo
                    ViewModelBankInfo = (viewModel != null) ? viewModel.getBankInfo() : null;
                    // Slot 1 follows bankInfo the same way, so replacing the view model moves the
                    // observer to the new bankInfo.
                    updateLiveDataRegistration(1, ViewModelBankInfo);


                    if (ViewModelBankInfo != null) {
                        // read ViewModel.bankInfo.getValue()
                        ViewModelBankInfoGetValue = ViewModelBankInfo.getValue();
                    }


                    if (ViewModelBankInfoGetValue != null) {
                        // read ViewModel.bankInfo.getValue().bankNumber
                        bankInfoBankNumber = ViewModelBankInfoGetValue.getBankNumber();
                        // read ViewModel.bankInfo.getValue().bankName
                        bankInfoBankName = ViewModelBankInfoGetValue.getBankName();
                        // read ViewModel.bankInfo.getValue().bankLogo
                        bankInfoBankLogo = ViewModelBankInfoGetValue.getBankLogo();
                    }


                    // Splits the card number for display: "6222021234567890123" has length 19, so
                    // the head is substring(0, 4) = "6222" and the tail starts at 19 - 3 = 16,
                    // giving "123". The number needs at least four characters, or substring throws
                    // StringIndexOutOfBoundsException. With no bankInfo value or no number, both
                    // texts stay null.
                    if (bankInfoBankNumber != null) {
                        // read ViewModel.bankInfo.getValue().bankNumber.substring(0, 4)
                        bankInfoBankNumberSubstring07 = bankInfoBankNumber.substring(0, 4);
                        // read ViewModel.bankInfo.getValue().bankNumber.length()
                        bankInfoBankNumberLength = bankInfoBankNumber.length();


                        // read ViewModel.bankInfo.getValue().bankNumber.length() - 3
                        bankInfoBankNumberLengthInt3 = bankInfoBankNumberLength - 3;


                        // read ViewModel.bankInfo.getValue().bankNumber.substring(ViewModel.bankInfo.getValue().bankNumber.length() - 3, ViewModel.bankInfo.getValue().bankNumber.length())
                        bankInfoBankNumberSubstring14 = bankInfoBankNumber.substring(bankInfoBankNumberLengthInt3, bankInfoBankNumberLength);
                    }
            }
    }

    // The content layout receives the negated loading value and mboundView3 the raw one, so the
    // two switch opposite ways as loading changes.
    if ((dirtyFlags & 0x19L) != 0) {
        com.zenletor.core.ui.binding.View.setViewVisible(this.contentLayout, null, ViewModelLoadingGetValueNot);
        com.zenletor.core.ui.binding.View.setViewVisible(this.mboundView3, null, ViewModelLoadingGetValue);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        // Tapping mboundView2 runs navigateToBindCard and tapping mboundView8 runs
        // navigateToBindCardWithType; a null task removes the action.
        com.zenletor.core.ui.binding.View.setThrottleClicks(this.mboundView2, activityNavigateToBindCard);
        com.zenletor.core.ui.binding.View.setThrottleClicks(this.mboundView8, activityNavigateToBindCardWithType);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        // Logo URL, bank name and the two number slices are all null when bankInfo holds no value.
        com.zenletor.core.ui.binding.BindingAdapters.setImageUrl(this.mboundView4, bankInfoBankLogo, false, 0, 0);
        TextViewBindingAdapter.setText(this.mboundView5, bankInfoBankName);
        TextViewBindingAdapter.setText(this.mboundView6, bankInfoBankNumberSubstring07);
        TextViewBindingAdapter.setText(this.mboundView7, bankInfoBankNumberSubstring14);
    }
  }
  /**
   * Runnable that forwards to the bound activity's navigateToBindCard between instrumentation
   * hooks. bind returns null for a null activity, so the view then gets no action at all.
   */
  @NBSInstrumented
  public static class NavigateToBindCardTask implements Runnable {
        public BankCardActivity value;
        public transient NBSRunnableInspect inspect = new NBSRunnableInspect();

        public NavigateToBindCardTask bind(BankCardActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Relies on bind having received a non-null activity, because value is not checked here.
         */
        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            value.navigateToBindCard();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
    /**
     * Same pattern as NavigateToBindCardTask, forwarding to navigateToBindCardWithType.
     */
    @NBSInstrumented
    public static class NavigateToBindCardWithTypeTask implements Runnable {
        public BankCardActivity value;
        public transient NBSRunnableInspect inspect = new NBSRunnableInspect();

        public NavigateToBindCardWithTypeTask bind(BankCardActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            value.navigateToBindCardWithType();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
