/*
 * Holds typed references to a list screen's three views: a RecyclerView, a SmartRefreshLayout and
 * the title bar. A subclass supplies them once through the constructor.
 */
package cn.obbenix.frame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityProjectListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final cn.obbenix.ui.weights.AxzTitleBar titleBar;
    /**
     * Each final field takes the view passed in, and the three leading arguments belong to the
     * base binding.
     */
    public ActivityProjectListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , cn.obbenix.ui.weights.AxzTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

}
