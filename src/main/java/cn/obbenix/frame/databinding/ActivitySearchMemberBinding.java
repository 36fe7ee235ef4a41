/*
 * Exposes the views of the member search screen as final public fields: a search input with
 * search, close and cancel controls, a result title, two lists and a SmartRefreshLayout from the
 * scwang library. A concrete subclass locates these views in the inflated layout and passes them
 * to the constructor. The constructor assigns each one to its field and does nothing else.
 */
package cn.obbenix.frame.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivitySearchMemberBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final ImageView searchIv;

    @NonNull
    public final RecyclerView searchRecyclerView;

    @NonNull
    public final TextView resultTitleTv;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final RecyclerView allRecyclerView;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;


    /**
     * The parameter order fixes which argument lands in which field, so a subclass must pass views
     * in exactly this sequence. _localFieldCount is forwarded to ViewDataBinding as the number of
     * observable fields it tracks.
     */
    public ActivitySearchMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelTv, ImageView searchIv, RecyclerView searchRecyclerView, TextView resultTitleTv
        , ImageView closeIv, RecyclerView allRecyclerView, EditText searchEt, SmartRefreshLayout smartRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelTv = cancelTv;
        this.searchIv = searchIv;
        this.searchRecyclerView = searchRecyclerView;
        this.resultTitleTv = resultTitleTv;
        this.closeIv = closeIv;
        this.allRecyclerView = allRecyclerView;
        this.searchEt = searchEt;
        this.smartRefreshLayout = smartRefreshLayout;
    }

}
