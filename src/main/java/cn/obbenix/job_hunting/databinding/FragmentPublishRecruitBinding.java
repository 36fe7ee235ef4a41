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
 * Binding of layout/fragment_publish_recruit: its views with ids, no variables.
 */
public class FragmentPublishRecruitBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.scrollView, 2);
    sViewsWithIds.put(R.id.layoutContent, 3);
    sViewsWithIds.put(R.id.lookJobTemplateLayout, 4);
    sViewsWithIds.put(R.id.layoutAddress, 5);
    sViewsWithIds.put(R.id.publishRecruitAddressLayout, 6);
    sViewsWithIds.put(R.id.layoutCurrentAddress, 7);
    sViewsWithIds.put(R.id.tvCurrentAddressName, 8);
    sViewsWithIds.put(R.id.tvCurrentAddressDetail, 9);
    sViewsWithIds.put(R.id.useCurrentAddressBtn, 10);
    sViewsWithIds.put(R.id.layoutAddressMap, 11);
    sViewsWithIds.put(R.id.mapContainer, 12);
    sViewsWithIds.put(R.id.layoutSelectWorkType, 13);
    sViewsWithIds.put(R.id.selectWorkTypeTitle, 14);
    sViewsWithIds.put(R.id.btnSelectWorkType, 15);
    sViewsWithIds.put(R.id.layoutRecommendWorkType, 16);
    sViewsWithIds.put(R.id.recyclerViewRecommendWorkType, 17);
    sViewsWithIds.put(R.id.errorViewWorkType, 18);
    sViewsWithIds.put(R.id.tvWorkTypeError, 19);
    sViewsWithIds.put(R.id.layoutWorkType, 20);
    sViewsWithIds.put(R.id.workTypeTitle, 21);
    sViewsWithIds.put(R.id.layoutEditWorkType, 22);
    sViewsWithIds.put(R.id.tvWorkTypeName, 23);
    sViewsWithIds.put(R.id.ivWorkTypeEdit, 24);
    sViewsWithIds.put(R.id.ivWorkTypeDelete, 25);
    sViewsWithIds.put(R.id.recyclerViewWorkType, 26);
    sViewsWithIds.put(R.id.layoutWorkerCount, 27);
    sViewsWithIds.put(R.id.layoutOther, 28);
    sViewsWithIds.put(R.id.tvJobInfoTitle, 29);
    sViewsWithIds.put(R.id.layoutSex, 30);
    sViewsWithIds.put(R.id.formAge, 31);
    sViewsWithIds.put(R.id.layoutWorkTimeV2, 32);
    sViewsWithIds.put(R.id.selectWorkDate, 33);
    sViewsWithIds.put(R.id.layoutOvertimePay, 34);
    sViewsWithIds.put(R.id.wageMultiplier, 35);
    sViewsWithIds.put(R.id.layoutQuoteType, 36);
    sViewsWithIds.put(R.id.layoutPricing, 37);
    sViewsWithIds.put(R.id.layoutDrawingUnit, 38);
    sViewsWithIds.put(R.id.formQuality, 39);
    sViewsWithIds.put(R.id.tvImproveTip, 40);
    sViewsWithIds.put(R.id.tvAgreement, 41);
    sViewsWithIds.put(R.id.btnCommit, 42);
  }

  @NonNull
  public final cn.obbenix.ui.weights.AxzTitleBar titleBar;
  @NonNull
  public final android.widget.ScrollView scrollView;
  @NonNull
  public final android.widget.LinearLayout layoutContent;
  @NonNull
  public final android.widget.TextView lookJobTemplateLayout;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormSelectItem layoutAddress;
  @NonNull
  public final android.widget.LinearLayout publishRecruitAddressLayout;
  @NonNull
  public final android.widget.LinearLayout layoutCurrentAddress;
  @NonNull
  public final android.widget.TextView tvCurrentAddressName;
  @NonNull
  public final android.widget.TextView tvCurrentAddressDetail;
  @NonNull
  public final android.widget.TextView useCurrentAddressBtn;
  @NonNull
  public final android.widget.LinearLayout layoutAddressMap;
  @NonNull
  public final android.widget.FrameLayout mapContainer;
  @NonNull
  public final android.widget.LinearLayout layoutSelectWorkType;
  @NonNull
  public final android.widget.TextView selectWorkTypeTitle;
  @NonNull
  public final android.widget.TextView btnSelectWorkType;
  @NonNull
  public final android.widget.LinearLayout layoutRecommendWorkType;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewRecommendWorkType;
  @NonNull
  public final android.widget.LinearLayout errorViewWorkType;
  @NonNull
  public final android.widget.TextView tvWorkTypeError;
  @NonNull
  public final android.widget.LinearLayout layoutWorkType;
  @NonNull
  public final android.widget.TextView workTypeTitle;
  @NonNull
  public final android.widget.LinearLayout layoutEditWorkType;
  @NonNull
  public final android.widget.TextView tvWorkTypeName;
  @NonNull
  public final android.widget.ImageView ivWorkTypeEdit;
  @NonNull
  public final android.widget.ImageView ivWorkTypeDelete;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewWorkType;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormInputItem layoutWorkerCount;
  @NonNull
  public final android.widget.LinearLayout layoutOther;
  @NonNull
  public final android.widget.TextView tvJobInfoTitle;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormChoiceGroup layoutSex;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormAgeItem formAge;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormInputItem layoutWorkTimeV2;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormSelectItem selectWorkDate;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormChoiceGroup layoutOvertimePay;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormInputItem wageMultiplier;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormChoiceGroup layoutQuoteType;
  @NonNull
  public final android.widget.LinearLayout layoutPricing;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormInputItem layoutDrawingUnit;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormChoiceGroup formQuality;
  @NonNull
  public final android.widget.TextView tvImproveTip;
  @NonNull
  public final android.widget.TextView tvAgreement;
  @NonNull
  public final android.widget.TextView btnCommit;

  public FragmentPublishRecruitBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 43, null, sViewsWithIds));
  }

  private FragmentPublishRecruitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleBar = (cn.obbenix.ui.weights.AxzTitleBar) bindings[1];
    this.scrollView = (android.widget.ScrollView) bindings[2];
    this.layoutContent = (android.widget.LinearLayout) bindings[3];
    this.lookJobTemplateLayout = (android.widget.TextView) bindings[4];
    this.layoutAddress = (cn.obbenix.job_hunting.weight.FormSelectItem) bindings[5];
    this.publishRecruitAddressLayout = (android.widget.LinearLayout) bindings[6];
    this.layoutCurrentAddress = (android.widget.LinearLayout) bindings[7];
    this.tvCurrentAddressName = (android.widget.TextView) bindings[8];
    this.tvCurrentAddressDetail = (android.widget.TextView) bindings[9];
    this.useCurrentAddressBtn = (android.widget.TextView) bindings[10];
    this.layoutAddressMap = (android.widget.LinearLayout) bindings[11];
    this.mapContainer = (android.widget.FrameLayout) bindings[12];
    this.layoutSelectWorkType = (android.widget.LinearLayout) bindings[13];
    this.selectWorkTypeTitle = (android.widget.TextView) bindings[14];
    this.btnSelectWorkType = (android.widget.TextView) bindings[15];
    this.layoutRecommendWorkType = (android.widget.LinearLayout) bindings[16];
    this.recyclerViewRecommendWorkType = (androidx.recyclerview.widget.RecyclerView) bindings[17];
    this.errorViewWorkType = (android.widget.LinearLayout) bindings[18];
    this.tvWorkTypeError = (android.widget.TextView) bindings[19];
    this.layoutWorkType = (android.widget.LinearLayout) bindings[20];
    this.workTypeTitle = (android.widget.TextView) bindings[21];
    this.layoutEditWorkType = (android.widget.LinearLayout) bindings[22];
    this.tvWorkTypeName = (android.widget.TextView) bindings[23];
    this.ivWorkTypeEdit = (android.widget.ImageView) bindings[24];
    this.ivWorkTypeDelete = (android.widget.ImageView) bindings[25];
    this.recyclerViewWorkType = (androidx.recyclerview.widget.RecyclerView) bindings[26];
    this.layoutWorkerCount = (cn.obbenix.job_hunting.weight.FormInputItem) bindings[27];
    this.layoutOther = (android.widget.LinearLayout) bindings[28];
    this.tvJobInfoTitle = (android.widget.TextView) bindings[29];
    this.layoutSex = (cn.obbenix.job_hunting.weight.FormChoiceGroup) bindings[30];
    this.formAge = (cn.obbenix.job_hunting.weight.FormAgeItem) bindings[31];
    this.layoutWorkTimeV2 = (cn.obbenix.job_hunting.weight.FormInputItem) bindings[32];
    this.selectWorkDate = (cn.obbenix.job_hunting.weight.FormSelectItem) bindings[33];
    this.layoutOvertimePay = (cn.obbenix.job_hunting.weight.FormChoiceGroup) bindings[34];
    this.wageMultiplier = (cn.obbenix.job_hunting.weight.FormInputItem) bindings[35];
    this.layoutQuoteType = (cn.obbenix.job_hunting.weight.FormChoiceGroup) bindings[36];
    this.layoutPricing = (android.widget.LinearLayout) bindings[37];
    this.layoutDrawingUnit = (cn.obbenix.job_hunting.weight.FormInputItem) bindings[38];
    this.formQuality = (cn.obbenix.job_hunting.weight.FormChoiceGroup) bindings[39];
    this.tvImproveTip = (android.widget.TextView) bindings[40];
    this.tvAgreement = (android.widget.TextView) bindings[41];
    this.btnCommit = (android.widget.TextView) bindings[42];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static FragmentPublishRecruitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPublishRecruitBinding>inflateInternal(inflater, R.layout.fragment_publish_recruit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
