package cn.obbenix.frame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** A department head's row: name and phone. */
public abstract class ItemDepartmentHeadBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameTv;

    protected ItemDepartmentHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameTv = nameTv;
    }
}
