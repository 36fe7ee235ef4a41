/*
 * Holds the views of the organisation-tree search screen as final public fields, so callers reach
 * them directly instead of looking each one up. A concrete subclass finds the views in the
 * inflated layout and passes them to the constructor, which only stores them; nothing here reads
 * or changes a view.
 */
package cn.obbenix.frame.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obbenix.ui.weights.AxzTitleBar;

public abstract class ActivityAddressBookOrgTreeBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final AppCompatImageView contentClearIv;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatEditText searchEt;

    @NonNull
    public final ConstraintLayout searchLayout;

    @NonNull
    public final AxzTitleBar titleBar;


    /**
     * Views arrive in the order the subclass casts them out of its bindings array.
     * _localFieldCount goes straight to ViewDataBinding as the number of observable fields to
     * track, and the shown subclass passes 0.
     */
    public ActivityAddressBookOrgTreeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelTv, AppCompatImageView contentClearIv, LinearLayout emptyLayout
        , RecyclerView recyclerView, AppCompatEditText searchEt, ConstraintLayout searchLayout
        , AxzTitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelTv = cancelTv;
        this.contentClearIv = contentClearIv;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.searchEt = searchEt;
        this.searchLayout = searchLayout;
        this.titleBar = titleBar;
    }

}
