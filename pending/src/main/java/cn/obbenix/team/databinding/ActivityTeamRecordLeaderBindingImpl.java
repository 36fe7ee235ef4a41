/*
 * Fills the leader record layout from a TeamRecordViewModel by observing its getTeamDetail
 * LiveData. Five TeamDetail fields are copied into a HonourImage, two TextViews and an ImageView.
 * The constructor maps the tree into 13 slots, passes the id views to the parent, keeps the
 * expression views and calls invalidateAll. Setting the view model or a LiveData change sets bits
 * in mDirtyFlags and requests a rebind; executeBindings consumes those bits under the lock,
 * re-registers the observer and writes the values to the views.
 */
package cn.obbenix.team.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.obbenix.team.R;

public class ActivityTeamRecordLeaderBindingImpl extends ActivityTeamRecordLeaderBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The ids start at slot 5 because slots 0 to 4 hold the root and the four views with
   * expressions. Here the pager is found by R.id.fmPager rather than R.id.viewPager.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleBar, 5);
    sViewsWithIds.put(R.id.ivChat, 6);
    sViewsWithIds.put(R.id.coordinatorLayout, 7);
    sViewsWithIds.put(R.id.appbar, 8);
    sViewsWithIds.put(R.id.mic, 9);
    sViewsWithIds.put(R.id.fmPager, 10);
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

  public ActivityTeamRecordLeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  public ActivityTeamRecordLeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must match the slots in sViewsWithIds: R.id.fmPager sits at 10, so bindings[10] is
    // cast to ViewPager2 and becomes viewPager, passed third to match the parent constructor. The
    // 1 reserves one local field for the TeamDetail LiveData.
    super(bindingComponent, root, 1
        , (com.google.android.material.appbar.AppBarLayout) bindings[8]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
        , (androidx.viewpager2.widget.ViewPager2) bindings[10]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[12]
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[9]
        , (cn.obbenix.ui.weights.AxzTitleBar) bindings[5]
        , (android.view.View) bindings[11]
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
    // Called last so every field is assigned before a rebind can run. It overwrites the all-ones
    // initial flags with 0x4, which alone is enough to refresh every view.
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
   * Any id other than BR.viewModel yields false, meaning this layout does not use that variable; a
   * value of the wrong type fails at the cast with ClassCastException.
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
   * A null view model is allowed, and on the next pass all five views receive null values.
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
  private boolean onChangeData(androidx.lifecycle.LiveData<cn.obbenix.team.pojo.TeamDetail> Data, int fieldId) {
    // LiveData changes come in with BR._all, so only that id sets flag 0x1 and returns true,
    // prompting the caller to schedule a rebind.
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
    // The flags are read and reset together inside the lock, so changes arriving mid-pass set
    // fresh bits and are handled on the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.obbenix.team.pojo.TeamDetail dataGetValue = null;
    java.lang.String faceUrl = null;
    java.lang.String ratingUrl = null;
    java.lang.String name = null;
    java.lang.String honerUrl = null;
    androidx.lifecycle.LiveData<cn.obbenix.team.pojo.TeamDetail> viewModelData = null;
    java.lang.String showLeaderName = null;
    cn.obbenix.team.models.TeamRecordViewModel viewModel = mViewModel;

    // Whether the cause is data (0x1), the view model (0x2) or a full refresh (0x4), the same
    // reload runs. For example, after invalidateAll dirtyFlags is 0x4, and 0x4 & 0x7 is nonzero.
    if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
              // read viewModel.getTeamDetail()
              viewModelData = viewModel.getTeamDetail();
            }
        // This runs even with a null LiveData, so local field 0 tracks the current view model's
        // source and the listener moves when the view model is swapped.
        updateLiveDataRegistration(0, viewModelData);


        if (viewModelData != null) {
          // read viewModel.getTeamDetail().getValue()
          dataGetValue = viewModelData.getValue();
        }


        // If the view model, its LiveData or the LiveData's value is missing, the five locals stay
        // null and the views are set from nulls.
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
