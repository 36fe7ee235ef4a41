/*
 * Declares the complaint layout's views and two bindable variables, a ComplaintViewModel and a
 * User. The views are an EditText, a NetWorkButton, a parent LinearLayout and a title bar. Static
 * factories inflate activity_complaint or bind an existing view. The setters for both variables
 * are abstract, and the getters return the protected fields that a subclass fills. Factories
 * without a component pass DataBindingUtil's default component to the overloads that take one.
 */
package cn.obbenix.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.manager.R;
import cn.obbenix.manager.model.pojo.User;
import cn.obbenix.manager.ui.module.main.mine.viewmodel.ComplaintViewModel;
import cn.obbenix.ui.weights.NetWorkButton;

import com.zenletor.core.widget.TitleBar;

public abstract class ActivityComplaintBinding extends ViewDataBinding {
    public final EditText et;
    public final NetWorkButton netWorkButton;
    public final LinearLayout parent;
    public final TitleBar titleBar;
    @Bindable
    protected ComplaintViewModel mVm;
    @Bindable
    protected User mUser;

    protected ActivityComplaintBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText et, NetWorkButton netWorkButton, LinearLayout parent, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.et = et;
        this.netWorkButton = netWorkButton;
        this.parent = parent;
        this.titleBar = titleBar;
    }

    /**
     * The subclass stores vm in mVm, which getVm returns.
     */
    public abstract void setVm(@Nullable ComplaintViewModel vm);

    @Nullable
    public ComplaintViewModel getVm() {
        return mVm;
    }

    /**
     * The subclass stores user in mUser, which getUser returns.
     */
    public abstract void setUser(@Nullable User user);

    @Nullable
    public User getUser() {
        return mUser;
    }

    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated root is added to root. The layout id ties the
        // result to this binding type.
        return inflateInternal(inflater, R.layout.activity_complaint, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent.
        return inflateInternal(inflater, R.layout.activity_complaint, null, false, component);
    }

    public static ActivityComplaintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityComplaintBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from activity_complaint. The cast relies on that layout
        // id.
        return (ActivityComplaintBinding) bind(component, view, R.layout.activity_complaint);
    }
}
