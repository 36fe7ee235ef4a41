/*
 * Declares the project list RecyclerView and the title bar of the activity_choiceproject layout,
 * plus static factories that inflate that layout or bind an existing view. The overloads without a
 * component pass DataBindingUtil's default component to the overloads that take one. Those ask
 * ViewDataBinding to build the binding for this layout id. No binding variable is declared, so
 * there are no setters or getters.
 */
package cn.obbenix.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.manager.R;

public abstract class ActivityChoiceprojectBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listProject;
    @NonNull
    public final com.zenletor.core.widget.TitleBar titleBar;

    /**
     * The implementation passes 0 for _localFieldCount because it observes nothing.
     */
    protected ActivityChoiceprojectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView listProject
        , com.zenletor.core.widget.TitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listProject = listProject;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityChoiceprojectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChoiceprojectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated root is added to root.
        return ViewDataBinding.<ActivityChoiceprojectBinding>inflateInternal(inflater, R.layout.activity_choiceproject, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityChoiceprojectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChoiceprojectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent.
        return ViewDataBinding.<ActivityChoiceprojectBinding>inflateInternal(inflater, R.layout.activity_choiceproject, null, false, component);
    }

    public static ActivityChoiceprojectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityChoiceprojectBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from activity_choiceproject; the cast relies on that
        // layout id.
        return (ActivityChoiceprojectBinding)bind(component, view, R.layout.activity_choiceproject);
    }
}
