/*
 * Binds the camera screen layout: 24 views found by id, one content layout outside the id table,
 * and an included watermark layout wrapped in its own binding. setVariable routes the location and
 * view-model variables by id into their setters, which only store the references. The bind cycle
 * keeps its dirty-flag bookkeeping, but executeBindings writes nothing to the views and just
 * resets the flags.
 */
package cn.obbenix.camerax.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.obbenix.camerax.BindingVariables;

public class CameraActivityBindingImpl extends CameraActivityBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 3 because slots 0 to 2 hold the root, the content layout and the
        // included layout's root, which this id table does not list. For example, previewView
        // fills slot 10 and becomes the PreviewView argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.obbenix.camerax.R.id.top_layout, 3);
        sViewsWithIds.put(cn.obbenix.camerax.R.id.layout_light, 4);
        sViewsWithIds.put(cn.obbenix.camerax.R.id.flash_light, 5);
        sViewsWithIds.put(cn.obbenix.camerax.R.id.text_flashlight, 6);
        sViewsWithIds.put(cn.obbenix.camerax.R.id.layout_turn, 7);
        sViewsWithIds.put(cn.obbenix.camerax.R.id.camera_turn, 8);
        sViewsWithIds.put(cn.obbenix.camerax.R.id.text_turn, 9);
        sViewsWithIds.put(cn.obbenix.camerax.R.id.previewView, 10);
        sViewsWithIds.put(cn.obbenix.camerax.R.id.splashView, 11);
        sViewsWithIds.put(cn.obbenix.camerax.R.id.focusView, 12);
        sViewsWithIds.put(cn.obbenix.camerax.R.id.bottom_layout, 13);
        sViewsWithIds.put(cn.obbenix.camerax.R.id.layout_photo, 14);
        sViewsWithIds.put(cn.obbenix.camerax.R.id.take_photo, 15);
        sViewsWithIds.put(cn.obbenix.camerax.R.id.text_photo, 16);
        sViewsWithIds.put(cn.obbenix.camerax.R.id.layout_location, 17);
        sViewsWithIds.put(cn.obbenix.camerax.R.id.image_location, 18);
        sViewsWithIds.put(cn.obbenix.camerax.R.id.text_location, 19);
        sViewsWithIds.put(cn.obbenix.camerax.R.id.captureBt, 20);
        sViewsWithIds.put(cn.obbenix.camerax.R.id.layout_watermark, 21);
        sViewsWithIds.put(cn.obbenix.camerax.R.id.image_watermark, 22);
        sViewsWithIds.put(cn.obbenix.camerax.R.id.text_watermark, 23);
        sViewsWithIds.put(cn.obbenix.camerax.R.id.layout_more, 24);
        sViewsWithIds.put(cn.obbenix.camerax.R.id.image_more, 25);
        sViewsWithIds.put(cn.obbenix.camerax.R.id.text_more, 26);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    public final WaterItemThreeBinding mboundView01;

    public CameraActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the slot count: the root, the two slots outside the id table and the 24 ids above,
        // so the highest index used, 26 for text_more, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public CameraActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (cn.obbenix.camerax.weight.CaptureButton) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (cn.obbenix.camerax.weight.FocusView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.camera.view.PreviewView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (cn.obbenix.ui.weights.AxzUserHeadView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        // Slot 1 has no entry in the id table, so its tag is cleared here after lookup, like the
        // root's below.
        this.contentLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 2 holds the root view of the included layout. It is wrapped with
        // WaterItemThreeBinding.bind, and mboundView01 stays null when that slot is empty.
        Object _temp_mboundView0 = bindings[2];
        this.mboundView01 = (_temp_mboundView0 != null) ? WaterItemThreeBinding.bind((View)_temp_mboundView0) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit this class uses for a full rebind. Any nonzero value makes
                // hasPendingBindings report true until executeBindings runs.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A known id casts the value to its expected type, so a value of the wrong type throws
        // ClassCastException. An unknown id returns false, which tells the caller this layout has
        // no such variable.
        if (BindingVariables.location == variableId) {
            setLocation((cn.obbenix.camerax.pojo.LocationEntity) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setViewModel((cn.obbenix.camerax.viewmodel.CameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only keeps the reference. No dirty bit is set and no rebind is requested, so this call
     * leaves the views untouched.
     */
    public void setLocation(@Nullable cn.obbenix.camerax.pojo.LocationEntity Location) {
        this.mLocation = Location;
    }
    public void setViewModel(@Nullable cn.obbenix.camerax.viewmodel.CameraViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing all flags is the whole bind step here; neither the location nor the view
            // model is read.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
