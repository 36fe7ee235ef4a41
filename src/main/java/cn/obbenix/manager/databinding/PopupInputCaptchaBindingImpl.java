/*
 * Binds the captcha popup. A five-slot view array is built from tags and id mappings, and the only
 * data-driven view is the text view that shows the phone number. setPhoneNumber marks bit 0x1 and
 * invalidateAll sets 0x2 in a synchronized dirty word. executeBindings reads and clears that word,
 * then writes the number whenever either bit was set.
 */
package cn.obbenix.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.obbenix.manager.R;
import cn.obbenix.manager.ui.widget.CaptchaView;

import com.zenletor.core.widget.CountdownTextView;

public class PopupInputCaptchaBindingImpl extends PopupInputCaptchaBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivBack, 2);
    sViewsWithIds.put(R.id.captchaView, 3);
    sViewsWithIds.put(R.id.countdownTextView, 4);
  }

  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  private long mDirtyFlags = -1L;

  public PopupInputCaptchaBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Array size 5 covers tagged slots 0 and 1 plus the three id-mapped slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PopupInputCaptchaBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Id-mapped views go to the base class's public fields. Only slots 0 and 1 are kept here and
    // have their tags cleared.
    super(bindingComponent, root, 0
        , (CaptchaView) bindings[3]
        , (CountdownTextView) bindings[4]
        , (ImageView) bindings[2]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    // Records this binding on the root view so bind() on it finds the same instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 alone triggers a full pass because executeBindings tests the mask 0x3.
        mDirtyFlags = 0x2L;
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
    // Returns true only for the phoneNumber variable id; any other id is rejected with false.
    boolean variableSet = true;
    // 9: variable id of "phoneNumber"
    if (9 == variableId) {
      setPhoneNumber((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets bit 0x1, notifies property id 9, then schedules a rebind. Repeated calls before the next
   * frame produce a single pass showing the latest number.
   */
  public void setPhoneNumber(@Nullable String PhoneNumber) {
    this.mPhoneNumber = PhoneNumber;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy-and-clear under the lock, so a number set during the pass is picked up by the next
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String phoneNumber = mPhoneNumber;

    // The number is written as given, with no formatting. A null number sets null text on
    // mboundView1.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, phoneNumber);
    }
  }
}
