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
 * Binding of layout/job_hunting_activity_recruit_info: its views with ids, no variables.
 */
public class JobHuntingActivityRecruitInfoBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.progressIndicator, 1);
    sViewsWithIds.put(R.id.tvProgress, 2);
    sViewsWithIds.put(R.id.layoutContent, 3);
    sViewsWithIds.put(R.id.tvTitleProject, 4);
    sViewsWithIds.put(R.id.layoutSelectExistProject, 5);
    sViewsWithIds.put(R.id.layoutInputProjectInfo, 6);
    sViewsWithIds.put(R.id.layoutInputProject, 7);
    sViewsWithIds.put(R.id.layoutProjectInfo, 8);
    sViewsWithIds.put(R.id.tvProjectName, 9);
    sViewsWithIds.put(R.id.ivProjectEdit, 10);
    sViewsWithIds.put(R.id.ivProjectDelete, 11);
    sViewsWithIds.put(R.id.tvConstructionType, 12);
    sViewsWithIds.put(R.id.tvProjectSize, 13);
    sViewsWithIds.put(R.id.tvProjectUse, 14);
    sViewsWithIds.put(R.id.tvProjectStructure, 15);
    sViewsWithIds.put(R.id.tvPlanTime, 16);
    sViewsWithIds.put(R.id.etProjectOverview, 17);
    sViewsWithIds.put(R.id.etProjectScale, 18);
    sViewsWithIds.put(R.id.tvTitleUploadPics, 19);
    sViewsWithIds.put(R.id.tvPicCount, 20);
    sViewsWithIds.put(R.id.rvPic, 21);
    sViewsWithIds.put(R.id.layoutSettlementCycle, 22);
    sViewsWithIds.put(R.id.etMonthlySettlement, 23);
    sViewsWithIds.put(R.id.groupPayDate, 24);
    sViewsWithIds.put(R.id.layoutDuration, 25);
    sViewsWithIds.put(R.id.layoutTrialTime, 26);
    sViewsWithIds.put(R.id.etOnboardingTime, 27);
    sViewsWithIds.put(R.id.tvTitleWelfare, 28);
    sViewsWithIds.put(R.id.rvWelfare, 29);
    sViewsWithIds.put(R.id.etRecruitRequirement, 30);
    sViewsWithIds.put(R.id.btnSkip, 31);
    sViewsWithIds.put(R.id.btnCommit, 32);
  }

  @NonNull
  public final android.widget.ProgressBar progressIndicator;
  @NonNull
  public final android.widget.TextView tvProgress;
  @NonNull
  public final android.widget.LinearLayout layoutContent;
  @NonNull
  public final android.widget.TextView tvTitleProject;
  @NonNull
  public final android.widget.TextView layoutSelectExistProject;
  @NonNull
  public final android.widget.LinearLayout layoutInputProjectInfo;
  @NonNull
  public final android.widget.TextView layoutInputProject;
  @NonNull
  public final android.widget.LinearLayout layoutProjectInfo;
  @NonNull
  public final android.widget.TextView tvProjectName;
  @NonNull
  public final android.widget.ImageView ivProjectEdit;
  @NonNull
  public final android.widget.ImageView ivProjectDelete;
  @NonNull
  public final android.widget.TextView tvConstructionType;
  @NonNull
  public final android.widget.TextView tvProjectSize;
  @NonNull
  public final android.widget.TextView tvProjectUse;
  @NonNull
  public final android.widget.TextView tvProjectStructure;
  @NonNull
  public final android.widget.TextView tvPlanTime;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormInputItem etProjectOverview;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormInputItem etProjectScale;
  @NonNull
  public final android.widget.TextView tvTitleUploadPics;
  @NonNull
  public final android.widget.TextView tvPicCount;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPic;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormSelectItem layoutSettlementCycle;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormInputItem etMonthlySettlement;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormChoiceGroup groupPayDate;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormSelectItem layoutDuration;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormSelectItem layoutTrialTime;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormSelectItem etOnboardingTime;
  @NonNull
  public final android.widget.TextView tvTitleWelfare;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvWelfare;
  @NonNull
  public final cn.obbenix.job_hunting.weight.FormInputItem etRecruitRequirement;
  @NonNull
  public final android.widget.TextView btnSkip;
  @NonNull
  public final android.widget.TextView btnCommit;

  public JobHuntingActivityRecruitInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
  }

  private JobHuntingActivityRecruitInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.progressIndicator = (android.widget.ProgressBar) bindings[1];
    this.tvProgress = (android.widget.TextView) bindings[2];
    this.layoutContent = (android.widget.LinearLayout) bindings[3];
    this.tvTitleProject = (android.widget.TextView) bindings[4];
    this.layoutSelectExistProject = (android.widget.TextView) bindings[5];
    this.layoutInputProjectInfo = (android.widget.LinearLayout) bindings[6];
    this.layoutInputProject = (android.widget.TextView) bindings[7];
    this.layoutProjectInfo = (android.widget.LinearLayout) bindings[8];
    this.tvProjectName = (android.widget.TextView) bindings[9];
    this.ivProjectEdit = (android.widget.ImageView) bindings[10];
    this.ivProjectDelete = (android.widget.ImageView) bindings[11];
    this.tvConstructionType = (android.widget.TextView) bindings[12];
    this.tvProjectSize = (android.widget.TextView) bindings[13];
    this.tvProjectUse = (android.widget.TextView) bindings[14];
    this.tvProjectStructure = (android.widget.TextView) bindings[15];
    this.tvPlanTime = (android.widget.TextView) bindings[16];
    this.etProjectOverview = (cn.obbenix.job_hunting.weight.FormInputItem) bindings[17];
    this.etProjectScale = (cn.obbenix.job_hunting.weight.FormInputItem) bindings[18];
    this.tvTitleUploadPics = (android.widget.TextView) bindings[19];
    this.tvPicCount = (android.widget.TextView) bindings[20];
    this.rvPic = (androidx.recyclerview.widget.RecyclerView) bindings[21];
    this.layoutSettlementCycle = (cn.obbenix.job_hunting.weight.FormSelectItem) bindings[22];
    this.etMonthlySettlement = (cn.obbenix.job_hunting.weight.FormInputItem) bindings[23];
    this.groupPayDate = (cn.obbenix.job_hunting.weight.FormChoiceGroup) bindings[24];
    this.layoutDuration = (cn.obbenix.job_hunting.weight.FormSelectItem) bindings[25];
    this.layoutTrialTime = (cn.obbenix.job_hunting.weight.FormSelectItem) bindings[26];
    this.etOnboardingTime = (cn.obbenix.job_hunting.weight.FormSelectItem) bindings[27];
    this.tvTitleWelfare = (android.widget.TextView) bindings[28];
    this.rvWelfare = (androidx.recyclerview.widget.RecyclerView) bindings[29];
    this.etRecruitRequirement = (cn.obbenix.job_hunting.weight.FormInputItem) bindings[30];
    this.btnSkip = (android.widget.TextView) bindings[31];
    this.btnCommit = (android.widget.TextView) bindings[32];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static JobHuntingActivityRecruitInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<JobHuntingActivityRecruitInfoBinding>inflateInternal(inflater, R.layout.job_hunting_activity_recruit_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
