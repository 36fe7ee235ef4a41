package cn.obbenix.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import cn.obbenix.setting.BR;
import cn.obbenix.setting.R;
import cn.obbenix.ui.weights.NetWorkButton;

public class ActivityInputMobileBindingImpl extends ActivityInputMobileBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llTitle, 2);
    sViewsWithIds.put(R.id.ivBack, 3);
    sViewsWithIds.put(R.id.tvPhone, 4);
    sViewsWithIds.put(R.id.tvConfirm, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
      cn.obbenix.setting.viewmodel.CommonViewModel vm = mVm;
      if (vm != null && vm.getPhoneNumber() != null) {
        vm.getPhoneNumber().setValue(callbackArg_0);
      }
    }
  };

  private long mDirtyFlags = -1;

  public ActivityInputMobileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityInputMobileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (EditText) bindings[1], (ImageView) bindings[3],
        (LinearLayout) bindings[2], (NetWorkButton) bindings[5], (TextView) bindings[4]);
    this.etPhone.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.vm == variableId) {
      setVm((cn.obbenix.setting.viewmodel.CommonViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setVm(@Nullable cn.obbenix.setting.viewmodel.CommonViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.obbenix.setting.viewmodel.CommonViewModel vm = mVm;
    String vmPhoneNumberGetValue = null;
    if ((dirtyFlags & 0x7L) != 0) {
      MutableLiveData<String> vmPhoneNumber = vm != null ? vm.getPhoneNumber() : null;
      updateLiveDataRegistration(0, vmPhoneNumber);
      if (vmPhoneNumber != null) {
        vmPhoneNumberGetValue = vmPhoneNumber.getValue();
      }
      TextViewBindingAdapter.setText(this.etPhone, vmPhoneNumberGetValue);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, etPhoneandroidTextAttrChanged);
    }
  }
}
