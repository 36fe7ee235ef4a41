/*
 * Declares the binding for the personal-information layout. It exposes four SuperItemView rows and
 * a title bar as public fields and has no bindable variables. Callers create it with the static
 * inflate or bind helpers. These resolve the concrete binding for activity_personal_information
 * through ViewDataBinding, so any values are set on the item views directly.
 */
package cn.obbenix.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.manager.R;

import com.zenletor.core.widget.SuperItemView;
import com.zenletor.core.widget.TitleBar;

public abstract class ActivityPersonalInformationBinding extends ViewDataBinding {
  /**
   * The item views and title bar are found once when the binding is created and never reassigned.
   */
  @NonNull
  public final SuperItemView itemAddress;

  @NonNull
  public final SuperItemView itemBirthday;

  @NonNull
  public final SuperItemView itemEducation;

  @NonNull
  public final SuperItemView itemGender;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Arguments come in field-name order, not layout order; the subclass maps its slot numbers onto
   * these parameters.
   */
  protected ActivityPersonalInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SuperItemView itemAddress, SuperItemView itemBirthday,
      SuperItemView itemEducation, SuperItemView itemGender, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAddress = itemAddress;
    this.itemBirthday = itemBirthday;
    this.itemEducation = itemEducation;
    this.itemGender = itemGender;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the view tree from activity_personal_information, attaching it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityPersonalInformationBinding>inflateInternal(inflater, R.layout.activity_personal_information, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the result is detached.
    return ViewDataBinding.<ActivityPersonalInformationBinding>inflateInternal(inflater, R.layout.activity_personal_information, null, false, component);
  }

  public static ActivityPersonalInformationBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an activity_personal_information layout for the cast to hold.
    return (ActivityPersonalInformationBinding)bind(component, view, R.layout.activity_personal_information);
  }
}
