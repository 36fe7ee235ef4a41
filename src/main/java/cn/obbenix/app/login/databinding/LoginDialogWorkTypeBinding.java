package cn.obbenix.app.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the skill sheet of a work type: its name, the skill list and the close, cancel and save buttons; it declares no bindable variables.
 */
public abstract class LoginDialogWorkTypeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvProfession;

  @NonNull
  public final android.widget.TextView tvSkillSelectTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvWorkType;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvSure;

  public LoginDialogWorkTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose, android.widget.TextView tvProfession, android.widget.TextView tvSkillSelectTitle, androidx.recyclerview.widget.RecyclerView rvWorkType, android.widget.TextView tvCancel, android.widget.TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvProfession = tvProfession;
    this.tvSkillSelectTitle = tvSkillSelectTitle;
    this.rvWorkType = rvWorkType;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }
}
