package cn.obbenix.job_hunting;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.job_hunting.databinding.ActivitySearchJobBinding;
import cn.obbenix.job_hunting.databinding.JobItemSearchHistoryBinding;
import cn.obbenix.job_hunting.databinding.DialogJobFiltrateBinding;
import cn.obbenix.job_hunting.databinding.ItemJobFillrateBinding;
import cn.obbenix.job_hunting.databinding.ActivitySelectRecruitModelBinding;
import cn.obbenix.job_hunting.databinding.JobHuntingActivityMyRecruitBinding;
import cn.obbenix.job_hunting.databinding.ActivityLookingWorkerBinding;
import cn.obbenix.job_hunting.databinding.BannerCardBrgBinding;
import cn.obbenix.job_hunting.databinding.ActivityFindTeamBinding;
import cn.obbenix.job_hunting.databinding.ActivityBargainTeamDetailsBinding;
import cn.obbenix.job_hunting.databinding.ActivityTeamDetailsBinding;
import cn.obbenix.job_hunting.databinding.ActivityTeamExperienceBinding;
import cn.obbenix.job_hunting.databinding.JobHuntingWorkTypeBinding;
import cn.obbenix.job_hunting.databinding.ItemRecruitWorkTypeBinding;
import cn.obbenix.job_hunting.databinding.ActivityPlatformPublishBinding;
import cn.obbenix.job_hunting.databinding.ActivityPublishSuccessBinding;
import cn.obbenix.job_hunting.databinding.FragmentPublishRecruitBinding;
import cn.obbenix.job_hunting.databinding.JobHuntingActivityPublishRecruitBinding;
import cn.obbenix.job_hunting.databinding.ActivityJobTemplateBinding;
import cn.obbenix.job_hunting.databinding.JobHuntingActivityRecruitInfoBinding;
import cn.obbenix.job_hunting.databinding.ActivityJobDetailsBinding;
import cn.obbenix.job_hunting.databinding.ActivityPreviewEditInfoBySelfBinding;
import cn.obbenix.job_hunting.databinding.EditFindInfoLayoutBinding;
import cn.obbenix.job_hunting.databinding.JobAddCertificatLayoutBinding;
import cn.obbenix.job_hunting.databinding.ItemCerificatBinding;
import cn.obbenix.job_hunting.databinding.JobAddWorkInfoLayoutBinding;
import cn.obbenix.job_hunting.databinding.ItemProfessionOrSalaryBrgBinding;
import cn.obbenix.job_hunting.databinding.ItemSkillTypeBinding;
import cn.obbenix.job_hunting.databinding.ItemSkillTypeDetailGrayBinding;
import cn.obbenix.job_hunting.databinding.ActivityPerfectFindJobInfoBinding;
import cn.obbenix.resources.databinding.ResourcesDialogSelectBinding;
import cn.obbenix.job_hunting.databinding.ActivityWorkerCardBinding;
import cn.obbenix.job_hunting.databinding.ActivityAddPreviewVideoBinding;
import cn.obbenix.job_hunting.databinding.DialogTelephoneCommunicationBinding;

/**
 * Data binding mapper of cn.obbenix.job_hunting, in the form the compiler writes: its binding
 * layouts by id and by root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (!(view.getTag() instanceof String)) return null;
    if (layoutId == R.layout.activity_search_job) return new ActivitySearchJobBinding(component, view);
    if (layoutId == R.layout.job_item_search_history) return new JobItemSearchHistoryBinding(component, view);
    if (layoutId == R.layout.dialog_job_filtrate) return new DialogJobFiltrateBinding(component, view);
    if (layoutId == R.layout.item_job_fillrate) return new ItemJobFillrateBinding(component, view);
    if (layoutId == R.layout.activity_select_recruit_model) return new ActivitySelectRecruitModelBinding(component, view);
    if (layoutId == R.layout.job_hunting_activity_my_recruit) return new JobHuntingActivityMyRecruitBinding(component, view);
    if (layoutId == R.layout.activity_looking_worker) return new ActivityLookingWorkerBinding(component, view);
    if (layoutId == R.layout.banner_card_brg) return new BannerCardBrgBinding(component, view);
    if (layoutId == R.layout.activity_publish_success) return new ActivityPublishSuccessBinding(component, view);
    if (layoutId == R.layout.activity_platform_publish) return new ActivityPlatformPublishBinding(component, view);
    if (layoutId == R.layout.item_recruit_work_type) return new ItemRecruitWorkTypeBinding(component, view);
    if (layoutId == R.layout.job_hunting_work_type) return new JobHuntingWorkTypeBinding(component, view);
    if (layoutId == R.layout.activity_find_team) return new ActivityFindTeamBinding(component, view);
    if (layoutId == R.layout.fragment_publish_recruit) return new FragmentPublishRecruitBinding(component, view);
    if (layoutId == R.layout.job_hunting_activity_publish_recruit) return new JobHuntingActivityPublishRecruitBinding(component, view);
    if (layoutId == R.layout.activity_job_template) return new ActivityJobTemplateBinding(component, view);
    if (layoutId == R.layout.activity_team_details) return new ActivityTeamDetailsBinding(component, view);
    if (layoutId == R.layout.activity_team_experience) return new ActivityTeamExperienceBinding(component, view);
    if (layoutId == R.layout.job_hunting_activity_recruit_info) return new JobHuntingActivityRecruitInfoBinding(component, view);
    if (layoutId == R.layout.activity_bargain_team_details) return new ActivityBargainTeamDetailsBinding(component, view);
    if (layoutId == R.layout.activity_job_details) return new ActivityJobDetailsBinding(component, view);
    if (layoutId == R.layout.activity_preview_edit_info_by_self) return new ActivityPreviewEditInfoBySelfBinding(component, view);
    if (layoutId == R.layout.edit_find_info_layout) return new EditFindInfoLayoutBinding(component, view);
    if (layoutId == R.layout.job_add_certificat_layout) return new JobAddCertificatLayoutBinding(component, view);
    if (layoutId == R.layout.item_cerificat) return new ItemCerificatBinding(component, view);
    if (layoutId == R.layout.job_add_work_info_layout) return new JobAddWorkInfoLayoutBinding(component, view);
    if (layoutId == R.layout.item_profession_or_salary_brg) return new ItemProfessionOrSalaryBrgBinding(component, view);
    if (layoutId == R.layout.item_skill_type) return new ItemSkillTypeBinding(component, view);
    if (layoutId == R.layout.item_skill_type_detail_gray) return new ItemSkillTypeDetailGrayBinding(component, view);
    if (layoutId == R.layout.activity_perfect_find_job_info) return new ActivityPerfectFindJobInfoBinding(component, view);
    if (layoutId == R.layout.resources_dialog_select) return new ResourcesDialogSelectBinding(component, view);
    if (layoutId == R.layout.activity_worker_card) return new ActivityWorkerCardBinding(component, view);
    if (layoutId == R.layout.activity_add_preview_video) return new ActivityAddPreviewVideoBinding(component, view);
    if (layoutId == R.layout.dialog_telephone_communication) return new DialogTelephoneCommunicationBinding(component, view);
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    switch (tag == null ? "" : tag) {
      case "layout/activity_search_job_0": return R.layout.activity_search_job;
      case "layout/job_item_search_history_0": return R.layout.job_item_search_history;
      case "layout/dialog_job_filtrate_0": return R.layout.dialog_job_filtrate;
      case "layout/item_job_fillrate_0": return R.layout.item_job_fillrate;
      case "layout/activity_select_recruit_model_0": return R.layout.activity_select_recruit_model;
      case "layout/job_hunting_activity_my_recruit_0": return R.layout.job_hunting_activity_my_recruit;
      case "layout/activity_looking_worker_0": return R.layout.activity_looking_worker;
      case "layout/banner_card_brg_0": return R.layout.banner_card_brg;
      case "layout/activity_publish_success_0": return R.layout.activity_publish_success;
      case "layout/activity_platform_publish_0": return R.layout.activity_platform_publish;
      case "layout/item_recruit_work_type_0": return R.layout.item_recruit_work_type;
      case "layout/job_hunting_work_type_0": return R.layout.job_hunting_work_type;
      case "layout/activity_find_team_0": return R.layout.activity_find_team;
      case "layout/fragment_publish_recruit_0": return R.layout.fragment_publish_recruit;
      case "layout/job_hunting_activity_publish_recruit_0": return R.layout.job_hunting_activity_publish_recruit;
      case "layout/activity_job_template_0": return R.layout.activity_job_template;
      case "layout/activity_team_details_0": return R.layout.activity_team_details;
      case "layout/activity_team_experience_0": return R.layout.activity_team_experience;
      case "layout/job_hunting_activity_recruit_info_0": return R.layout.job_hunting_activity_recruit_info;
      case "layout/activity_bargain_team_details_0": return R.layout.activity_bargain_team_details;
      case "layout/activity_job_details_0": return R.layout.activity_job_details;
      case "layout/activity_preview_edit_info_by_self_0": return R.layout.activity_preview_edit_info_by_self;
      case "layout/edit_find_info_layout_0": return R.layout.edit_find_info_layout;
      case "layout/job_add_certificat_layout_0": return R.layout.job_add_certificat_layout;
      case "layout/item_cerificat_0": return R.layout.item_cerificat;
      case "layout/job_add_work_info_layout_0": return R.layout.job_add_work_info_layout;
      case "layout/item_profession_or_salary_brg_0": return R.layout.item_profession_or_salary_brg;
      case "layout/item_skill_type_0": return R.layout.item_skill_type;
      case "layout/item_skill_type_detail_gray_0": return R.layout.item_skill_type_detail_gray;
      case "layout/activity_perfect_find_job_info_0": return R.layout.activity_perfect_find_job_info;
      case "layout/resources_dialog_select_0": return R.layout.resources_dialog_select;
      case "layout/activity_worker_card_0": return R.layout.activity_worker_card;
      case "layout/activity_add_preview_video_0": return R.layout.activity_add_preview_video;
      case "layout/dialog_telephone_communication_0": return R.layout.dialog_telephone_communication;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
