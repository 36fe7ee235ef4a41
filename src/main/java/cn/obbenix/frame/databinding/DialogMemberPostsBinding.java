package cn.obbenix.frame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the post and role chooser: its list, close button and (choosing several) commit bar.
 */
public abstract class DialogMemberPostsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout bottomButtonLayout;
    @NonNull
    public final cn.obbenix.ui.weights.AxzButton btnCommit;
    @NonNull
    public final android.widget.TextView chooseClose;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public DialogMemberPostsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout bottomButtonLayout
        , cn.obbenix.ui.weights.AxzButton btnCommit
        , android.widget.TextView chooseClose
        , androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomButtonLayout = bottomButtonLayout;
        this.btnCommit = btnCommit;
        this.chooseClose = chooseClose;
        this.recyclerView = recyclerView;
    }

}
