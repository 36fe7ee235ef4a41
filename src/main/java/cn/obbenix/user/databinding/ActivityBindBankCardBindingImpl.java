/*
 * Binds the bank card entry screen to a BankCardViewModel and a BindBankCardActivity, with two-way
 * binding on the card input field. Setters and six LiveData observers only set bits in mDirtyFlags
 * and request a rebind; executeBindings copies and clears those bits, reads only the values whose
 * masks match, and writes them to the views. Text typed into mboundView5 flows back through
 * inputChangeListener into viewModel.inputCode, whose emission rebinds the field. The eye icon
 * swaps drawables with eyeOpen and calls onEyeClick, the selected bank drives a dot and a logo,
 * and the activity supplies a Runnable for mboundView10.
 */
package cn.obbenix.user.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import cn.obbenix.ui.weights.AxzTitleBar;
import cn.obbenix.ui.weights.DotView;
import cn.obbenix.user.BR;
import cn.obbenix.user.R;
import cn.obbenix.user.ui.BindBankCardActivity;
import cn.obbenix.user.viewmodel.BankCardViewModel;
import cn.obbenix.user_services.pojo.BankInfo;

import com.google.android.material.textfield.TextInputEditText;
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class ActivityBindBankCardBindingImpl extends ActivityBindBankCardBinding {

  /**
   * No included layouts are declared for this layout.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // titleBar goes to slot 11 and container to slot 12; the constructor reads slot 12 back as
    // scrollView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 11);
    sViewsWithIds.put(R.id.container, 12);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  /**
   * mboundViewN holds bindings[N]: 1 title, 2 display name, 3 eye icon, 4 subtitle, 5 input field,
   * 6 card tied to enabled, 7 dot, 8 logo image, 9 bank name, 10 card running observeVerifyState.
   */
  @NonNull
  public final TextView mboundView1;

  @NonNull
  public final CardView mboundView10;

  @NonNull
  public final TextView mboundView2;

  @NonNull
  public final ImageView mboundView3;

  @NonNull
  public final TextView mboundView4;

  @NonNull
  public final TextInputEditText mboundView5;

  @NonNull
  public final CardView mboundView6;

  @NonNull
  public final DotView mboundView7;

  @NonNull
  public final ImageView mboundView8;

  @NonNull
  public final TextView mboundView9;

  // variables
  public ObserveVerifyStateTask mActivityGotoBankListAndC;

  /**
   * Both listener objects are created on first use and later only re-pointed through bind() at the
   * current activity or view model.
   */
  public BankCardViewModelClickListener mViewModelClickAndroidViewViewOnClickListener;

  // Inverse Binding Event Handlers
  public InverseBindingListener inputChangeListener = new InverseBindingListener() {
        // Inverse side of the input field: copies mboundView5's text into viewModel.inputCode. If
        // the view model or its inputCode is null, the typed text is dropped. LiveData.setValue
        // must run on the main thread, which is where the text watcher calls this.
        @Override
        public void onChange() {
            // Inverse of viewModel.inputCode.getValue()
            //         is viewModel.inputCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(mboundView5);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.obbenix.user.viewmodel.BankCardViewModel viewModel = mViewModel;
            // viewModel.inputCode
            MutableLiveData<java.lang.String> viewModelInputCode = null;



            // Reads mViewModel at the moment of each keystroke, so a view model swapped in later
            // receives the text.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelInputCode = viewModel.getInputCode();

                if (viewModelInputCode != null) {
                    // This emission reaches onChangeViewModelInputCode, sets bit 0x1 and writes
                    // the same text back. TextViewBindingAdapter.setText skips the write when the
                    // content is unchanged, which ends the round trip.
                    viewModelInputCode.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };

  // dirty flag
  public  long mDirtyFlags = -1L;

  public ActivityBindBankCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots span indexes 0 to 12, the highest index being container's.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public ActivityBindBankCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Six watched LiveData slots: 0 inputCode, 1 eyeOpen, 2 title, 3 selectedBank, 4 enabled, 5
    // subtitle.
    super(bindingComponent, root, 6
      , (ScrollView) bindings[12]
      , (AxzTitleBar) bindings[11]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (CardView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextInputEditText) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (CardView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (DotView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (ImageView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (TextView) bindings[9];
    this.mboundView9.setTag(null);
    setRootTag(root);
    // Queues the first full bind; hasPendingBindings stays true until it runs.
    invalidateAll();
  }

  /**
   * Bits 0x1 through 0x20 follow LiveData slots 0 to 5, 0x40 is activity set, 0x80 is viewModel
   * set and 0x100 is a full rebind. Each mask read in executeBindings contains 0x100, so assigning
   * it alone reruns every block, including the one that attaches the text watcher.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x100L;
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
   * Returns false for ids other than activity and viewModel; an object of the wrong type fails at
   * the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.activity == variableId) {
      setActivity((cn.obbenix.user.ui.BindBankCardActivity) variable);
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
   * Sets 0x80, which appears in every LiveData mask and in 0x180, so all six LiveData are re-read
   * and re-registered, and the display name and eye listener are rebound.
   */
  @Override
  public void setViewModel(@Nullable cn.obbenix.user.viewmodel.BankCardViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  /**
   * Sets 0x40, so only the observeVerifyState action is rebound on the next pass.
   */
  @Override
  public void setActivity(@Nullable cn.obbenix.user.ui.BindBankCardActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }

  /**
   * Maps a LiveData slot to its handler. Each handler counts only BR._all and sets the bit equal
   * to 1 shifted left by the slot; for example slot 3, selectedBank, sets 0x8.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelInputCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeViewModelEyeOpen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeViewModelTitle((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        case 3 :
            return onChangeViewModelBankInfo((androidx.lifecycle.MutableLiveData<cn.obbenix.user_services.pojo.BankInfo>) object, fieldId);
        case 4 :
            return onChangeViewModelEnabled((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        case 5 :
            return onChangeViewModelSubtitle((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * Bit 0x1 reruns only the input text block, mask 0x181.
   */
  public final boolean onChangeViewModelInputCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInputCode, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  /**
   * Bit 0x2 reruns only the eye drawable block, mask 0x182.
   */
  public final boolean onChangeViewModelEyeOpen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEyeOpen, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeViewModelTitle(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelTitle, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  /**
   * Bit 0x8 reruns the bank name, logo and dot block, mask 0x188.
   */
  public final boolean onChangeViewModelBankInfo(androidx.lifecycle.MutableLiveData<cn.obbenix.user_services.pojo.BankInfo> ViewModelBankInfo, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeViewModelEnabled(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        return true;
    }
    return false;
  }
  /**
   * Bit 0x20 reruns only the subtitle block, mask 0x1a0.
   */
  public final boolean onChangeViewModelSubtitle(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        return true;
    }
    return false;
  }

  /**
   * Copies and clears the flags under the lock, so changes that arrive mid-pass queue another pass
   * instead of being lost. Reads come first and are grouped by mask; the writes that follow test
   * the same masks.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean viewModelEyeOpenGetValue = false;
    Drawable viewModelEyeOpenGetValueViewModelEyeOpenGetValueMboundView3AndroidDrawableIcHideOffMboundView3AndroidDrawableIcHideOn = null;
    java.lang.String viewModelSubtitleGetValue = null;
    boolean bankInfoBankLogoNull = false;
    boolean bankInfoBankLogoNotNull = false;
    cn.obbenix.user.ui.BindBankCardActivity activity = mActivity;
    ObserveVerifyStateTask activityObserveVerifyState = null;
    java.lang.String bankInfoBankName = null;
    java.lang.String bankInfoBankLogo = null;
    MutableLiveData<java.lang.Boolean> ViewModelEyeOpen = null;
    MutableLiveData<java.lang.String> ViewModelInputCode = null;
    java.lang.String ViewModelTitleGetValue = null;
    java.lang.Boolean ViewModelEyeOpenGetValue = null;
    BankInfo ViewModelBankInfoGetValue = null;
    MediatorLiveData<java.lang.Boolean> ViewModelEnabled = null;
    View.OnClickListener viewModelClickAndroidViewViewOnClickListener = null;
    java.lang.String viewModelDisplayName = null;
    MediatorLiveData<java.lang.String> ViewModelTitle = null;
    cn.obbenix.user.viewmodel.BankCardViewModel viewModel = mViewModel;
    java.lang.String ViewModelInputCodeGetValue = null;
    MutableLiveData<BankInfo> ViewModelBankInfo = null;
    java.lang.Boolean ViewModelEnabledGetValue1 = null;
    MediatorLiveData<java.lang.String> ViewModelSubtitle = null;

    // A non-null activity binds the cached task; otherwise the action stays null and is removed
    // from mboundView10.
    if ((dirtyFlags & 0x140L) != 0) {
            if (activity != null) {
                    // read activity::observeVerifyState
                    activityObserveVerifyState = (((mActivityGotoBankListAndC == null) ? (mActivityGotoBankListAndC = new ObserveVerifyStateTask()) : mActivityGotoBankListAndC).bind(activity));
            }
    }
    // 0x1bf is the union of every inner mask below, so all reads are skipped when only the
    // activity changed.
    if ((dirtyFlags & 0x1bfL) != 0) {



            if ((dirtyFlags & 0x181L) != 0) {
                    // read ViewModel.inputCode
                    ViewModelInputCode = (viewModel != null) ? viewModel.getInputCode() : null;
                    // Registering slot 0 with the current LiveData, even null, removes the
                    // observer from a previous view model's inputCode.
                    updateLiveDataRegistration(0, ViewModelInputCode);


                    if (ViewModelInputCode != null) {
                        // read ViewModel.inputCode.getValue()
                        ViewModelInputCodeGetValue = ViewModelInputCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {



                    // read ViewModel.eyeOpen
                    ViewModelEyeOpen = (viewModel != null) ? viewModel.getEyeOpen() : null;
                    updateLiveDataRegistration(1, ViewModelEyeOpen);


                    // A missing eyeOpen value unboxes to false and picks ic_hide_on; true picks
                    // ic_hide_off, loaded through mboundView3's context.
                    if (ViewModelEyeOpen != null) {
                        // read ViewModel.eyeOpen.getValue()
                        ViewModelEyeOpenGetValue = ViewModelEyeOpen.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.eyeOpen.getValue())
                    viewModelEyeOpenGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelEyeOpenGetValue);
            if((dirtyFlags & 0x182L) != 0) {
                if(viewModelEyeOpenGetValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.eyeOpen.getValue()) ? @drawable/ic_hide_off : @drawable/ic_hide_on
                    viewModelEyeOpenGetValueViewModelEyeOpenGetValueMboundView3AndroidDrawableIcHideOffMboundView3AndroidDrawableIcHideOn = viewModelEyeOpenGetValue ? (AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_hide_off)) : (AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_hide_on));
            }
            // displayName is a plain getter, not LiveData, so it refreshes only when the view
            // model is set or on a full rebind. The eye click listener is bound in the same step
            // and stays null when there is no view model.
            if ((dirtyFlags & 0x180L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.displayName
                        viewModelDisplayName = viewModel.getDisplayName();
                        // read ViewModel::onEyeClick
                        viewModelClickAndroidViewViewOnClickListener = (((mViewModelClickAndroidViewViewOnClickListener == null) ? (mViewModelClickAndroidViewViewOnClickListener = new BankCardViewModelClickListener()) : mViewModelClickAndroidViewViewOnClickListener).bind(viewModel));
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {



                    // read ViewModel.title
                    ViewModelTitle = (viewModel != null) ? viewModel.getTitle() : null;
                    updateLiveDataRegistration(2, ViewModelTitle);


                    if (ViewModelTitle != null) {
                        // read ViewModel.title.getValue()
                        ViewModelTitleGetValue = ViewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {



                    // read ViewModel.selectedBank
                    ViewModelBankInfo = (viewModel != null) ? viewModel.getSelectedBank() : null;
                    // The bank shown comes from selectedBank, observed in slot 3 and handled by
                    // onChangeViewModelBankInfo.
                    updateLiveDataRegistration(3, ViewModelBankInfo);


                    if (ViewModelBankInfo != null) {
                        // read ViewModel.selectedBank.getValue()
                        ViewModelBankInfoGetValue = ViewModelBankInfo.getValue();
                    }


                    // With no selected bank the logo stays null, so bankInfoBankLogoNull is true
                    // and bankInfoBankLogoNotNull false; both feed the dot and logo visibility
                    // below.
                    if (ViewModelBankInfoGetValue != null) {
                        // read ViewModel.selectedBank.getValue().bankName
                        bankInfoBankName = ViewModelBankInfoGetValue.getBankName();
                        // read ViewModel.selectedBank.getValue().bankLogo
                        bankInfoBankLogo = ViewModelBankInfoGetValue.getBankLogo();
                    }


                    // read ViewModel.selectedBank.getValue().bankLogo == null
                    bankInfoBankLogoNull = (bankInfoBankLogo) == (null);
                    // read ViewModel.selectedBank.getValue().bankLogo != null
                    bankInfoBankLogoNotNull = (bankInfoBankLogo) != (null);
            }
            if ((dirtyFlags & 0x190L) != 0) {



                    // read ViewModel.enabled
                    ViewModelEnabled = (viewModel != null) ? viewModel.getEnabled() : null;
                    updateLiveDataRegistration(4, ViewModelEnabled);


                    if (ViewModelEnabled != null) {
                        // read ViewModel.enabled.getValue()
                        ViewModelEnabledGetValue1 = ViewModelEnabled.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {



                    // read ViewModel.subtitle
                    ViewModelSubtitle = (viewModel != null) ? viewModel.getSubtitle() : null;
                    updateLiveDataRegistration(5, ViewModelSubtitle);


                    if (ViewModelSubtitle != null) {
                        // read ViewModel.subtitle.getValue()
                        viewModelSubtitleGetValue = ViewModelSubtitle.getValue();
                    }
            }
    }
    // Title, display name and subtitle go to mboundView1, mboundView2 and mboundView4.
    if ((dirtyFlags & 0x184L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView1, ViewModelTitleGetValue);
    }
    if ((dirtyFlags & 0x140L) != 0) {
        com.zenletor.core.ui.binding.View.setThrottleClicks(this.mboundView10, activityObserveVerifyState);
    }
    if ((dirtyFlags & 0x180L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView2, viewModelDisplayName);
        this.mboundView3.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x182L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.mboundView3, viewModelEyeOpenGetValueViewModelEyeOpenGetValueMboundView3AndroidDrawableIcHideOffMboundView3AndroidDrawableIcHideOn);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView4, viewModelSubtitleGetValue);
    }
    if ((dirtyFlags & 0x181L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView5, ViewModelInputCodeGetValue);
    }
    // Only a full rebind attaches the watcher, so it is added once per invalidateAll rather than
    // on every text change. On the first pass, setText above runs before the watcher exists, so
    // the initial inputCode value is not echoed back into the view model.
    if ((dirtyFlags & 0x100L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inputChangeListener);
    }
    if ((dirtyFlags & 0x190L) != 0) {
        // Visibility of mboundView6 follows enabled, passed as the second argument; a missing
        // value is passed on as null.
        com.zenletor.core.ui.binding.View.setViewVisible(this.mboundView6, ViewModelEnabledGetValue1, null);
    }
    if ((dirtyFlags & 0x188L) != 0) {
        // The dot receives logoNull in the second argument and the logo image receives logoNotNull
        // in the third, so both follow whether bankLogo is null.
        com.zenletor.core.ui.binding.View.setViewVisible(this.mboundView7, bankInfoBankLogoNull, null);
        com.zenletor.core.ui.binding.BindingAdapters.setImageUrl(this.mboundView8, bankInfoBankLogo, false, 0, 0);
        com.zenletor.core.ui.binding.View.setViewVisible(this.mboundView8, null, bankInfoBankLogoNotNull);
        TextViewBindingAdapter.setText(this.mboundView9, bankInfoBankName);
    }
  }
  /**
   * Click listener that forwards to the bound view model's onEyeClick after ViewClickInjector and
   * around instrumentation hooks; bind returns null for a null view model.
   */
  @NBSInstrumented
  public static class BankCardViewModelClickListener implements android.view.View.OnClickListener{
        public BankCardViewModel value;

        public BankCardViewModelClickListener bind(BankCardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            ViewClickInjector.viewOnClick(this, arg0);
            NBSActionInstrumentation.onClickEventEnter(arg0);
            value.onEyeClick(arg0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
  /**
   * Runnable that forwards to the bound activity's observeVerifyState between instrumentation
   * hooks; executeBindings sets it on mboundView10 through setThrottleClicks.
   */
  @NBSInstrumented
  public static class ObserveVerifyStateTask implements Runnable {
        public BindBankCardActivity value;
        public transient NBSRunnableInspect inspect = new NBSRunnableInspect();

        public ObserveVerifyStateTask bind(BindBankCardActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Relies on bind having received a non-null activity, because value is not checked here.
         */
        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            value.observeVerifyState();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
