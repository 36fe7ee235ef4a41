/*
 * Binds a TeamRecordViewModel to the layout by observing the LiveData that getTeamDetail returns.
 * It copies five fields of the current TeamDetail into a HonourImage, two TextViews and an
 * ImageView. The constructor maps the tree into a 13-slot array, hands the id views to the parent,
 * keeps the five expression views and then calls invalidateAll. setViewModel and LiveData changes
 * set bits in mDirtyFlags and request a rebind; executeBindings takes and clears those bits under
 * the lock, re-registers the observer and pushes the values to the views.
 */
package cn.obbenix.team.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.obbenix.team.R;

public class ActivityTeamRecordBindingImpl extends ActivityTeamRecordBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id that no expression uses to its slot in the bindings array. Slots 0 to 4
   * belong to the views carrying expressions, so the ids here start at 5.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleBar, 5);
    sViewsWithIds.put(R.id.ivChat, 6);
    sViewsWithIds.put(R.id.coordinatorLayout, 7);
    sViewsWithIds.put(R.id.appbar, 8);
    sViewsWithIds.put(R.id.mic, 9);
    sViewsWithIds.put(R.id.viewPager, 10);
    sViewsWithIds.put(R.id.view_line, 11);
    sViewsWithIds.put(R.id.ll_bottom, 12);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;
  @NonNull
  public final cn.obbenix.ui.weights.HonourImage mboundView1;
  @NonNull
  public final android.widget.TextView mboundView2;
  @NonNull
  public final android.widget.TextView mboundView3;
  @NonNull
  public final android.widget.ImageView mboundView4;

  public ActivityTeamRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  public ActivityTeamRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type the parent expects, so a slot moved in sViewsWithIds but not
    // here would throw ClassCastException. For example, R.id.viewPager is put at 10, so
    // bindings[10] becomes viewPager. The 1 is the single local field, the TeamDetail LiveData.
    super(bindingComponent, root, 1
        , (com.google.android.material.appbar.AppBarLayout) bindings[8]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[12]
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[9]
        , (cn.obbenix.ui.weights.AxzTitleBar) bindings[5]
        , (android.view.View) bindings[11]
        , (androidx.viewpager2.widget.ViewPager2) bindings[10]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (cn.obbenix.ui.weights.HonourImage) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.ImageView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // This runs after every field is set, so the first rebind can read them all. By this point the
    // field initializer has stored all ones, and invalidateAll replaces that with 0x4.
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Returns false for any id other than BR.viewModel, so a caller can tell this layout has no such
   * variable; an object of the wrong type throws ClassCastException at the cast.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (bindingids.BR.viewModel == variableId) {
      setViewModel((cn.obbenix.team.models.TeamRecordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Null is accepted: the next executeBindings finds no LiveData and sets all five views from null
   * values.
   */
  public void setViewModel(@Nullable cn.obbenix.team.models.TeamRecordViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(bindingids.BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeData((androidx.lifecycle.LiveData<cn.obbenix.team.pojo.TeamDetail>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeData(androidx.lifecycle.LiveData<cn.obbenix.team.pojo.TeamDetail> Data, int fieldId) {
    // A LiveData change is reported with BR._all, so only this branch sets flag 0x1 and returns
    // true, which makes the caller request a rebind.
    if (fieldId == bindingids.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Copying and zeroing the flags inside the lock means a change that arrives during this pass
    // sets new bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String faceUrl = null;
    java.lang.String ratingUrl = null;
    java.lang.String name = null;
    java.lang.String honerUrl = null;
    java.lang.String showLeaderName = null;
    cn.obbenix.team.models.TeamRecordViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<cn.obbenix.team.pojo.TeamDetail> viewModelData = null;
    cn.obbenix.team.pojo.TeamDetail dataGetValue = null;

    // The three flags (0x1 data, 0x2 view model, 0x4 full refresh) all lead to the same work, so
    // one test of 0x7 covers them. For example, dirtyFlags 0x2 after setViewModel gives 0x2 & 0x7
    // = 0x2, and everything is reloaded.
    if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
              // read viewModel.getTeamDetail()
              viewModelData = viewModel.getTeamDetail();
            }
        // This is called even when viewModelData is null, so local field 0 follows whichever
        // LiveData the current view model returns, including none.
        updateLiveDataRegistration(0, viewModelData);


        if (viewModelData != null) {
          // read viewModel.getTeamDetail().getValue()
          dataGetValue = viewModelData.getValue();
        }


        if (dataGetValue != null) {
          // read viewModel.getTeamDetail().getValue().getFaceUrl()
          faceUrl = dataGetValue.getFaceUrl();
          // read viewModel.getTeamDetail().getValue().getRatingUrl()
          ratingUrl = dataGetValue.getRatingUrl();
          // read viewModel.getTeamDetail().getValue().getName()
          name = dataGetValue.getName();
          // read viewModel.getTeamDetail().getValue().getHonerUrl()
          honerUrl = dataGetValue.getHonerUrl();
          // read viewModel.getTeamDetail().getValue().getShowLeaderName()
          showLeaderName = dataGetValue.getShowLeaderName();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.mboundView1.setFace(faceUrl);
      this.mboundView1.setHonour(honerUrl);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, name);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, showLeaderName);
      cn.obbenix.ui.binding.ImageBindingAdapter.loadImage(this.mboundView4, ratingUrl, false, null, null);
    }

  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.getTeamDetail()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll()
    flag mapping end*/
}
