package cn.obbenix.frame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.ui.weights.AxzButton;
import cn.obbenix.ui.weights.form.FormMultiLineInputItem;
import cn.obbenix.ui.weights.form.FormSelectVerticalItem;

/** Views of the add-sub-department screen: the parent's path, the new name and the commit button. */
public abstract class ActivityAddSubSectorBinding extends ViewDataBinding {
    @NonNull
    public final AxzButton btnCommit;
    @NonNull
    public final FormSelectVerticalItem parentSectorItem;
    @NonNull
    public final FormMultiLineInputItem sectorNameInput;

    protected ActivityAddSubSectorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AxzButton btnCommit, FormSelectVerticalItem parentSectorItem, FormMultiLineInputItem sectorNameInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommit = btnCommit;
        this.parentSectorItem = parentSectorItem;
        this.sectorNameInput = sectorNameInput;
    }
}
