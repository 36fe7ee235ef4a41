/*
 * Holds typed references to the sector setting form: a name input, two select items for the parent
 * sector and the supervisor, a divider, delete and commit buttons, and the title bar. A subclass
 * finds these seven views and passes them in once, and the final fields never change after that.
 */
package cn.obbenix.frame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySectorSettingBinding extends ViewDataBinding {
    @NonNull
    public final cn.obbenix.ui.weights.AxzButton commitButton;
    @NonNull
    public final cn.obbenix.ui.weights.AxzButton deleteButton;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final cn.obbenix.ui.weights.form.FormMultiLineInputItem sectorNameInput;
    @NonNull
    public final cn.obbenix.ui.weights.form.FormSelectVerticalItem parentSectorItem;
    @NonNull
    public final cn.obbenix.ui.weights.form.FormSelectVerticalItem supervisorItem;
    @NonNull
    public final cn.obbenix.ui.weights.AxzTitleBar titleBar;
    /**
     * The argument order must match the order in which the subclass passes views. A swap between
     * two fields of the same type, such as the two buttons, would still compile.
     */
    public ActivitySectorSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.obbenix.ui.weights.AxzButton commitButton, cn.obbenix.ui.weights.AxzButton deleteButton
        , android.view.View divider, cn.obbenix.ui.weights.form.FormMultiLineInputItem sectorNameInput
        , cn.obbenix.ui.weights.form.FormSelectVerticalItem parentSectorItem
        , cn.obbenix.ui.weights.form.FormSelectVerticalItem supervisorItem
        , cn.obbenix.ui.weights.AxzTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commitButton = commitButton;
        this.deleteButton = deleteButton;
        this.divider = divider;
        this.sectorNameInput = sectorNameInput;
        this.parentSectorItem = parentSectorItem;
        this.supervisorItem = supervisorItem;
        this.titleBar = titleBar;
    }

}
