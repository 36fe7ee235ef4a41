/*
 * Typed binding for the about-me layout: it exposes the title bar, two link rows and version text
 * as fields, and holds the screen's activity and view model as bindable variables. A subclass
 * implements the setters and pushes values into views. Every inflate and bind overload resolves to
 * the same layout resource, either inflating it fresh or wrapping an already inflated view.
 */
package cn.obbenix.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import c.core.widget.DrawableTextView;

import cn.obbenix.manager.R;
import cn.obbenix.manager.ui.module.main.mine.AboutMeActivity;
import cn.obbenix.manager.ui.module.main.mine.viewmodel.AboutMeViewModel;

import com.zenletor.core.widget.TitleBar;

public abstract class ActivityAboutMeBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final DrawableTextView tvOfficialWebsite;

  @NonNull
  public final DrawableTextView tvTermsConditions;

  @NonNull
  public final TextView tvVersion;

  @Bindable
  protected AboutMeActivity mAct;

  @Bindable
  protected AboutMeViewModel mVm;

  /**
   * Stores view references found by the subclass; _localFieldCount tells the base class how many
   * observable fields it may track.
   */
  protected ActivityAboutMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, DrawableTextView tvOfficialWebsite, DrawableTextView tvTermsConditions,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvOfficialWebsite = tvOfficialWebsite;
    this.tvTermsConditions = tvTermsConditions;
    this.tvVersion = tvVersion;
  }

  /**
   * Abstract so the subclass decides whether setting the activity schedules a rebind.
   */
  public abstract void setAct(@Nullable AboutMeActivity act);

  @Nullable
  public AboutMeActivity getAct() {
    return mAct;
  }

  public abstract void setVm(@Nullable AboutMeViewModel vm);

  @Nullable
  public AboutMeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process-wide default binding component; the four-argument overload does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutMeBinding>inflateInternal(inflater, R.layout.activity_about_me, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return ViewDataBinding.<ActivityAboutMeBinding>inflateInternal(inflater, R.layout.activity_about_me, null, false, component);
  }

  public static ActivityAboutMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutMeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_about_me instead of inflating a new one.
    return (ActivityAboutMeBinding)bind(component, view, R.layout.activity_about_me);
  }
}
