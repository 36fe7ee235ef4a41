package cn.obbenix.frame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the member editing screen: the department, post and roles rows and the commit button.
 */
public abstract class ActivityEditMemberBinding extends ViewDataBinding {
    @NonNull
    public final cn.obbenix.ui.weights.AxzButton btnCommit;
    @NonNull
    public final cn.obbenix.ui.weights.form.FormSelectVerticalItem memberPostItem;
    @NonNull
    public final cn.obbenix.ui.weights.form.FormSelectVerticalItem rolePermission;
    @NonNull
    public final cn.obbenix.ui.weights.form.FormSelectVerticalItem sectorItem;
    @NonNull
    public final cn.obbenix.ui.weights.AxzTitleBar titleBar;

    public ActivityEditMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.obbenix.ui.weights.AxzButton btnCommit
        , cn.obbenix.ui.weights.form.FormSelectVerticalItem memberPostItem
        , cn.obbenix.ui.weights.form.FormSelectVerticalItem rolePermission
        , cn.obbenix.ui.weights.form.FormSelectVerticalItem sectorItem
        , cn.obbenix.ui.weights.AxzTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommit = btnCommit;
        this.memberPostItem = memberPostItem;
        this.rolePermission = rolePermission;
        this.sectorItem = sectorItem;
        this.titleBar = titleBar;
    }

}
