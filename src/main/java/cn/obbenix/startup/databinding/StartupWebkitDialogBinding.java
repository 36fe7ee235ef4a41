package cn.obbenix.startup.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class StartupWebkitDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText qrInput;

  @NonNull
  public final android.widget.TextView scanQr;

  @NonNull
  public final android.widget.TextView sureBt;

  @NonNull
  public final android.widget.TextView startX5Setting;

  @NonNull
  public final android.widget.TextView clearCache;

  @NonNull
  public final android.widget.TextView clearOfflinePackage;

  protected StartupWebkitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText qrInput,
      android.widget.TextView scanQr,
      android.widget.TextView sureBt,
      android.widget.TextView startX5Setting,
      android.widget.TextView clearCache,
      android.widget.TextView clearOfflinePackage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrInput = qrInput;
    this.scanQr = scanQr;
    this.sureBt = sureBt;
    this.startX5Setting = startX5Setting;
    this.clearCache = clearCache;
    this.clearOfflinePackage = clearOfflinePackage;
  }
}
