package cn.obbenix.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.R;

public abstract class NimItemCreateTeamTextinputFormBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView fieldName;

  @NonNull
  public final android.widget.EditText valueInput;

  protected NimItemCreateTeamTextinputFormBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView fieldName, android.widget.EditText valueInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldName = fieldName;
    this.valueInput = valueInput;
  }

  @NonNull
  public static NimItemCreateTeamTextinputFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<NimItemCreateTeamTextinputFormBinding>inflateInternal(inflater, R.layout.nim_item_create_team_textinput_form, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static NimItemCreateTeamTextinputFormBinding bind(@NonNull View view) {
    return (NimItemCreateTeamTextinputFormBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.nim_item_create_team_textinput_form);
  }
}
