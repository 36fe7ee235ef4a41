/*
 * Holds typed references to the supervisor screen's five views: a search EditText, two
 * RecyclerViews for a full list and a selected list, a confirm button and the title bar.
 */
package cn.obbenix.frame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySectorSupervisorBinding extends ViewDataBinding {
    @NonNull
    public final cn.obbenix.ui.weights.AxzButton confirmButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listRecycler;
    @NonNull
    public final android.widget.EditText searchEdit;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView selectedRecycler;
    @NonNull
    public final cn.obbenix.ui.weights.AxzTitleBar titleBar;
    /**
     * A subclass supplies each view once. The fields are final, and the three leading arguments go
     * to the base binding.
     */
    public ActivitySectorSupervisorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.obbenix.ui.weights.AxzButton confirmButton, androidx.recyclerview.widget.RecyclerView listRecycler
        , android.widget.EditText searchEdit, androidx.recyclerview.widget.RecyclerView selectedRecycler
        , cn.obbenix.ui.weights.AxzTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.listRecycler = listRecycler;
        this.searchEdit = searchEdit;
        this.selectedRecycler = selectedRecycler;
        this.titleBar = titleBar;
    }

}
