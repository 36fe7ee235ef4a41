package cn.obbenix.job_hunting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.job_hunting.R;

/**
 * Binding of layout/activity_job_template: its views with ids, no variables.
 */
public class ActivityJobTemplateBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.llBack, 1);
    sViewsWithIds.put(R.id.llSex, 2);
    sViewsWithIds.put(R.id.tvSex, 3);
    sViewsWithIds.put(R.id.divSex, 4);
    sViewsWithIds.put(R.id.llAge, 5);
    sViewsWithIds.put(R.id.tvAge, 6);
    sViewsWithIds.put(R.id.divAge, 7);
    sViewsWithIds.put(R.id.llQuoteHour, 8);
    sViewsWithIds.put(R.id.tvQuoteHour, 9);
    sViewsWithIds.put(R.id.divQuoteHour, 10);
    sViewsWithIds.put(R.id.llWorkTime, 11);
    sViewsWithIds.put(R.id.tvWorkTime, 12);
    sViewsWithIds.put(R.id.divWorkTime, 13);
    sViewsWithIds.put(R.id.llOvertimePay, 14);
    sViewsWithIds.put(R.id.tvOvertimePay, 15);
    sViewsWithIds.put(R.id.divQualityRequirement, 16);
    sViewsWithIds.put(R.id.llQualityRequirement, 17);
    sViewsWithIds.put(R.id.tvQualityRequirement, 18);
    sViewsWithIds.put(R.id.rgQuoteMode, 19);
    sViewsWithIds.put(R.id.flContainer, 20);
    sViewsWithIds.put(R.id.tvSubmit, 21);
  }

  @NonNull
  public final android.widget.LinearLayout llBack;
  @NonNull
  public final android.widget.LinearLayout llSex;
  @NonNull
  public final android.widget.TextView tvSex;
  @NonNull
  public final android.view.View divSex;
  @NonNull
  public final android.widget.LinearLayout llAge;
  @NonNull
  public final android.widget.TextView tvAge;
  @NonNull
  public final android.view.View divAge;
  @NonNull
  public final android.widget.LinearLayout llQuoteHour;
  @NonNull
  public final android.widget.TextView tvQuoteHour;
  @NonNull
  public final android.view.View divQuoteHour;
  @NonNull
  public final android.widget.LinearLayout llWorkTime;
  @NonNull
  public final android.widget.TextView tvWorkTime;
  @NonNull
  public final android.view.View divWorkTime;
  @NonNull
  public final android.widget.LinearLayout llOvertimePay;
  @NonNull
  public final android.widget.TextView tvOvertimePay;
  @NonNull
  public final android.view.View divQualityRequirement;
  @NonNull
  public final android.widget.LinearLayout llQualityRequirement;
  @NonNull
  public final android.widget.TextView tvQualityRequirement;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormChoiceGroup rgQuoteMode;
  @NonNull
  public final android.widget.FrameLayout flContainer;
  @NonNull
  public final android.widget.TextView tvSubmit;

  public ActivityJobTemplateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
  }

  private ActivityJobTemplateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.llBack = (android.widget.LinearLayout) bindings[1];
    this.llSex = (android.widget.LinearLayout) bindings[2];
    this.tvSex = (android.widget.TextView) bindings[3];
    this.divSex = (android.view.View) bindings[4];
    this.llAge = (android.widget.LinearLayout) bindings[5];
    this.tvAge = (android.widget.TextView) bindings[6];
    this.divAge = (android.view.View) bindings[7];
    this.llQuoteHour = (android.widget.LinearLayout) bindings[8];
    this.tvQuoteHour = (android.widget.TextView) bindings[9];
    this.divQuoteHour = (android.view.View) bindings[10];
    this.llWorkTime = (android.widget.LinearLayout) bindings[11];
    this.tvWorkTime = (android.widget.TextView) bindings[12];
    this.divWorkTime = (android.view.View) bindings[13];
    this.llOvertimePay = (android.widget.LinearLayout) bindings[14];
    this.tvOvertimePay = (android.widget.TextView) bindings[15];
    this.divQualityRequirement = (android.view.View) bindings[16];
    this.llQualityRequirement = (android.widget.LinearLayout) bindings[17];
    this.tvQualityRequirement = (android.widget.TextView) bindings[18];
    this.rgQuoteMode = (cn.obbenix.job_hunting.weight.FormChoiceGroup) bindings[19];
    this.flContainer = (android.widget.FrameLayout) bindings[20];
    this.tvSubmit = (android.widget.TextView) bindings[21];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static ActivityJobTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityJobTemplateBinding>inflateInternal(inflater, R.layout.activity_job_template, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
