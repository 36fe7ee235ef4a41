/*
 * Holds typed references to the department picker's four views: a breadcrumb list, a divider, the
 * main list and the title bar. A subclass fills them once through the constructor.
 */
package cn.obbenix.frame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDepartmentPickerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView breadCrumbRecycler;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final cn.obbenix.ui.weights.AxzTitleBar titleBar;
    /**
     * The views are stored as passed; the first three arguments go to the base binding unchanged.
     */
    public ActivityDepartmentPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView breadCrumbRecycler, android.view.View divider
        , androidx.recyclerview.widget.RecyclerView recyclerView, cn.obbenix.ui.weights.AxzTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.breadCrumbRecycler = breadCrumbRecycler;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

}
