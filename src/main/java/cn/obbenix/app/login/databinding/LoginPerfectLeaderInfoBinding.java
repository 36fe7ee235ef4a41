package cn.obbenix.app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.app.login.R;

public abstract class LoginPerfectLeaderInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final android.widget.TextView operateBt;

  @NonNull
  public final com.zenletor.core.widget.TitleBar titleBar;

  protected LoginPerfectLeaderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout container,
      android.widget.TextView operateBt,
      com.zenletor.core.widget.TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.operateBt = operateBt;
    this.titleBar = titleBar;
  }

  @NonNull
  public static LoginPerfectLeaderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LoginPerfectLeaderInfoBinding>inflateInternal(inflater, R.layout.login_perfect_leader_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LoginPerfectLeaderInfoBinding bind(@NonNull View view) {
    return (LoginPerfectLeaderInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.login_perfect_leader_info);
  }
}
