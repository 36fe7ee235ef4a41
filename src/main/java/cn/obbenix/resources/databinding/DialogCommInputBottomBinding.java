package cn.obbenix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

public abstract class DialogCommInputBottomBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvCommit;

  @Bindable
  protected CharSequence mHintLabel;

  @Bindable
  protected CharSequence mContentLabel;

  protected DialogCommInputBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, TextView tvCommit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.tvCommit = tvCommit;
  }

  public abstract void setHintLabel(@Nullable CharSequence hintLabel);

  @Nullable
  public CharSequence getHintLabel() {
    return mHintLabel;
  }

  public abstract void setContentLabel(@Nullable CharSequence contentLabel);

  @Nullable
  public CharSequence getContentLabel() {
    return mContentLabel;
  }

  @NonNull
  public static DialogCommInputBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogCommInputBottomBinding>inflateInternal(inflater, R.layout.dialog_comm_input_bottom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommInputBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCommInputBottomBinding bind(@NonNull View view) {
    return (DialogCommInputBottomBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_comm_input_bottom);
  }
}
