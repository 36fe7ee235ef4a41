/*
 * Exposes the views of the address-book search screen as final public fields: the search box, its
 * clear and cancel controls, a tab row, a result list and an empty-state layout. The subclass
 * resolves the views from the inflated layout and hands them to the constructor, which only stores
 * them.
 */
package cn.obbenix.frame.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;

public abstract class ActivityAddressBookSearchBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final AppCompatImageView contentClearIv;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final CommonTabLayout tabLayout;


    /**
     * _localFieldCount is passed on to ViewDataBinding unchanged; the shown subclass passes 0, so
     * no observable fields are tracked.
     */
    public ActivityAddressBookSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelTv, AppCompatImageView contentClearIv, LinearLayout emptyLayout
        , RecyclerView recyclerView, EditText searchEt, CommonTabLayout tabLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelTv = cancelTv;
        this.contentClearIv = contentClearIv;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.searchEt = searchEt;
        this.tabLayout = tabLayout;
    }

}
