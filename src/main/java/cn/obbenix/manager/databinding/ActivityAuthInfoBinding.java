/*
 * Declares the typed views and the AuthViewModel variable of the auth info layout, plus static
 * factories that inflate the layout or bind an existing view. The overloads without a component
 * pass DataBindingUtil's default component to the overloads that take one. Those hand the layout
 * id to ViewDataBinding, which builds the concrete binding. setModel is abstract; the
 * implementation in this document stores the model in mModel and schedules a rebind. getModel only
 * returns that field.
 */
package cn.obbenix.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.manager.R;
import cn.obbenix.manager.ui.module.login.viewmodel.AuthViewModel;

public abstract class ActivityAuthInfoBinding extends ViewDataBinding {
    @NonNull
    public final com.zenletor.core.widget.TitleBar titleBar;
    @NonNull
    public final com.zenletor.core.widget.SuperItemView tvCardDate;
    @NonNull
    public final com.zenletor.core.widget.SuperItemView tvCardEndDate;
    @NonNull
    public final com.zenletor.core.widget.SuperItemView tvCardIssue;
    @NonNull
    public final com.zenletor.core.widget.SuperItemView tvCardNumber;
    @NonNull
    public final com.zenletor.core.widget.SuperItemView tvUserAddress;
    @NonNull
    public final com.zenletor.core.widget.SuperItemView tvUserBirthday;
    @NonNull
    public final com.zenletor.core.widget.SuperItemView tvUserSex;
    @NonNull
    public final com.zenletor.core.widget.SuperItemView tvUsername;
    @Bindable
    protected AuthViewModel mModel;

    /**
     * The subclass finds the views and passes them in parameter order. _localFieldCount sets how
     * many observed fields the superclass keeps listeners for.
     */
    protected ActivityAuthInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zenletor.core.widget.TitleBar titleBar
        , com.zenletor.core.widget.SuperItemView tvCardDate
        , com.zenletor.core.widget.SuperItemView tvCardEndDate
        , com.zenletor.core.widget.SuperItemView tvCardIssue
        , com.zenletor.core.widget.SuperItemView tvCardNumber
        , com.zenletor.core.widget.SuperItemView tvUserAddress
        , com.zenletor.core.widget.SuperItemView tvUserBirthday
        , com.zenletor.core.widget.SuperItemView tvUserSex
        , com.zenletor.core.widget.SuperItemView tvUsername
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvCardDate = tvCardDate;
        this.tvCardEndDate = tvCardEndDate;
        this.tvCardIssue = tvCardIssue;
        this.tvCardNumber = tvCardNumber;
        this.tvUserAddress = tvUserAddress;
        this.tvUserBirthday = tvUserBirthday;
        this.tvUserSex = tvUserSex;
        this.tvUsername = tvUsername;
    }
    public abstract void setModel(@Nullable AuthViewModel Model);
    @Nullable
    public AuthViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityAuthInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAuthInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated root is added to root; the binding is returned
        // either way.
        return ViewDataBinding.<ActivityAuthInfoBinding>inflateInternal(inflater, R.layout.activity_auth_info, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAuthInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAuthInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout params are applied.
        return ViewDataBinding.<ActivityAuthInfoBinding>inflateInternal(inflater, R.layout.activity_auth_info, null, false, component);
    }

    public static ActivityAuthInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAuthInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses a view already inflated from activity_auth_info. The cast relies on the binding
        // for that layout id being this type.
        return (ActivityAuthInfoBinding)bind(component, view, R.layout.activity_auth_info);
    }
}
