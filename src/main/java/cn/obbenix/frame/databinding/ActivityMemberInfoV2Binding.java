package cn.obbenix.frame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the member's page: its cards' list and the title bar (its right view edits or deletes).
 */
public abstract class ActivityMemberInfoV2Binding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final cn.obbenix.ui.weights.AxzTitleBar titleBar;

    public ActivityMemberInfoV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , cn.obbenix.ui.weights.AxzTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

}
