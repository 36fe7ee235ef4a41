package cn.obbenix.startup.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSwitchNetEnvKitBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RadioGroup envRadioGroup;

  @NonNull
  public final android.widget.TextView sure;

  @NonNull
  public final android.widget.Switch offlineSwitch;

  @NonNull
  public final android.widget.Switch h5FlagSwitch;

  @NonNull
  public final android.widget.TextView clearAiHistoryLayout;

  @NonNull
  public final android.widget.TextView customerServiceLayout;

  @NonNull
  public final android.widget.LinearLayout godLayout;

  @NonNull
  public final android.view.View godIndicator;

  protected FragmentSwitchNetEnvKitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RadioGroup envRadioGroup,
      android.widget.TextView sure,
      android.widget.Switch offlineSwitch,
      android.widget.Switch h5FlagSwitch,
      android.widget.TextView clearAiHistoryLayout,
      android.widget.TextView customerServiceLayout,
      android.widget.LinearLayout godLayout,
      android.view.View godIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.envRadioGroup = envRadioGroup;
    this.sure = sure;
    this.offlineSwitch = offlineSwitch;
    this.h5FlagSwitch = h5FlagSwitch;
    this.clearAiHistoryLayout = clearAiHistoryLayout;
    this.customerServiceLayout = customerServiceLayout;
    this.godLayout = godLayout;
    this.godIndicator = godIndicator;
  }
}
