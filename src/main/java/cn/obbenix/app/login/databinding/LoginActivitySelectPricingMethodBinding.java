package cn.obbenix.app.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the pricing screen of a picked work type: its skills, the three pricing modes, the price and its unit, pictures of past work and the previous-step and done buttons; it declares no bindable variables.
 */
public abstract class LoginActivitySelectPricingMethodBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvWorkType;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvModes;

  @NonNull
  public final android.widget.TextView tvModeTime;

  @NonNull
  public final android.view.View viewLine1;

  @NonNull
  public final android.widget.TextView tvModePiece;

  @NonNull
  public final android.view.View viewLine2;

  @NonNull
  public final android.widget.TextView tvModeUnlimited;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final cn.obbenix.job_hunting.weight.FormInputItem layoutExpectSalary;

  @NonNull
  public final android.widget.TextView addVideoLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView pictureRecyclerView;

  @NonNull
  public final android.widget.TextView tvPreviousStep;

  @NonNull
  public final android.widget.TextView tvDone;

  public LoginActivitySelectPricingMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvWorkType, androidx.recyclerview.widget.RecyclerView rvModes, android.widget.TextView tvModeTime, android.view.View viewLine1, android.widget.TextView tvModePiece, android.view.View viewLine2, android.widget.TextView tvModeUnlimited, android.view.View divider, cn.obbenix.job_hunting.weight.FormInputItem layoutExpectSalary, android.widget.TextView addVideoLayout, androidx.recyclerview.widget.RecyclerView pictureRecyclerView, android.widget.TextView tvPreviousStep, android.widget.TextView tvDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvWorkType = tvWorkType;
    this.rvModes = rvModes;
    this.tvModeTime = tvModeTime;
    this.viewLine1 = viewLine1;
    this.tvModePiece = tvModePiece;
    this.viewLine2 = viewLine2;
    this.tvModeUnlimited = tvModeUnlimited;
    this.divider = divider;
    this.layoutExpectSalary = layoutExpectSalary;
    this.addVideoLayout = addVideoLayout;
    this.pictureRecyclerView = pictureRecyclerView;
    this.tvPreviousStep = tvPreviousStep;
    this.tvDone = tvDone;
  }
}
