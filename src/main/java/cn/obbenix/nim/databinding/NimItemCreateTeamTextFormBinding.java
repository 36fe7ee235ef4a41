package cn.obbenix.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.R;

public abstract class NimItemCreateTeamTextFormBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView fieldName;

  @NonNull
  public final android.widget.TextView valueText;

  protected NimItemCreateTeamTextFormBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView fieldName, android.widget.TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldName = fieldName;
    this.valueText = valueText;
  }

  @NonNull
  public static NimItemCreateTeamTextFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<NimItemCreateTeamTextFormBinding>inflateInternal(inflater, R.layout.nim_item_create_team_text_form, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static NimItemCreateTeamTextFormBinding bind(@NonNull View view) {
    return (NimItemCreateTeamTextFormBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.nim_item_create_team_text_form);
  }
}
