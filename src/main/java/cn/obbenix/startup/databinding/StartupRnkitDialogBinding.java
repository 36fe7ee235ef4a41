package cn.obbenix.startup.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class StartupRnkitDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Switch offlineModeSwitch;

  @NonNull
  public final android.widget.LinearLayout hostInputArea;

  @NonNull
  public final android.widget.EditText appNameInput;

  @NonNull
  public final android.widget.EditText pathInput;

  @NonNull
  public final android.widget.TextView sureBt;

  @NonNull
  public final android.widget.EditText hostInput;

  protected StartupRnkitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Switch offlineModeSwitch,
      android.widget.LinearLayout hostInputArea,
      android.widget.EditText appNameInput,
      android.widget.EditText pathInput,
      android.widget.TextView sureBt,
      android.widget.EditText hostInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offlineModeSwitch = offlineModeSwitch;
    this.hostInputArea = hostInputArea;
    this.appNameInput = appNameInput;
    this.pathInput = pathInput;
    this.sureBt = sureBt;
    this.hostInput = hostInput;
  }
}
