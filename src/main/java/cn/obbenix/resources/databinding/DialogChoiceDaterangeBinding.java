package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

public abstract class DialogChoiceDaterangeBinding extends ViewDataBinding {
  protected DialogChoiceDaterangeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogChoiceDaterangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogChoiceDaterangeBinding>inflateInternal(inflater, R.layout.dialog_choice_daterange, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogChoiceDaterangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogChoiceDaterangeBinding bind(@NonNull View view) {
    return (DialogChoiceDaterangeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_choice_daterange);
  }
}
