package cn.obbenix.setting;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.setting.databinding.ActivityInputMobileBindingImpl;
import cn.obbenix.setting.databinding.ActivityNoInternetBindingImpl;
import cn.obbenix.setting.databinding.ActivitySignatureManagementBindingImpl;
import cn.obbenix.user.databinding.ActivityBankCardBindingImpl;
import cn.obbenix.user.databinding.ActivityBindBankCardBindingImpl;
import cn.obbenix.user.databinding.UserItemMenuBindingImpl;
import cn.obbenix.user.databinding.UserItemOperateBindingImpl;

import cn.obbenix.user.databinding.ActivityPractitionersSearchBindingImpl;

import cn.obbenix.setting.databinding.ActivityPermissionManagerBindingImpl;

import cn.obbenix.setting.databinding.ActivityNetTestBindingImpl;

import cn.obbenix.setting.databinding.ItemPermissionBrgBindingImpl;

import cn.obbenix.setting.databinding.SettingItemNetTestBindingImpl;

import cn.obbenix.user.databinding.DialogPanelShardBindingImpl;

import cn.obbenix.manager.databinding.ActivityDepartmentlistBindingImpl;

import cn.obbenix.manager.databinding.ActivityPersoninfoBindingImpl;

import cn.obbenix.manager.databinding.ItemDeptListBindingImpl;

import cn.obbenix.manager.databinding.ItemMemberListBindingImpl;

import java.util.ArrayList;
import java.util.List;

/** Data binding mapper of cn.obbenix.setting, in the compiler's form, for the layouts built here
 * (and the user module's bank card layouts: the given user mapper is another version's). */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYNOINTERNET = 1;

  private static final int LAYOUT_ACTIVITYBANKCARD = 2;

  private static final int LAYOUT_ACTIVITYBINDBANKCARD = 3;

  private static final int LAYOUT_ACTIVITYINPUTMOBILE = 4;

  private static final int LAYOUT_ACTIVITYSIGNATUREMANAGEMENT = 5;

  private static final int LAYOUT_USERITEMMENU = 6;

  private static final int LAYOUT_USERITEMOPERATE = 7;

  private static final int LAYOUT_ACTIVITYPRACTITIONERSSEARCH = 8;

  private static final int LAYOUT_ACTIVITYPERMISSIONMANAGER = 9;

  private static final int LAYOUT_ACTIVITYNETTEST = 10;

  private static final int LAYOUT_ITEMPERMISSIONBRG = 11;

  private static final int LAYOUT_SETTINGITEMNETTEST = 12;

  private static final int LAYOUT_DIALOGPANELSHARD = 13;

  private static final int LAYOUT_ACTIVITYDEPARTMENTLIST = 14;

  private static final int LAYOUT_ACTIVITYPERSONINFO = 15;

  private static final int LAYOUT_ITEMDEPTLIST = 16;

  private static final int LAYOUT_ITEMMEMBERLIST = 17;

  private static final int LAYOUT_ACTIVITYCOMPLAINT = 18;

  private static final int LAYOUT_ACTIVITYFEEDBACKLIST = 19;

  private static final int LAYOUT_ACTIVITYFEEDBACKDETAIL = 20;

  private static final int LAYOUT_ACTIVITYUNIPAIDCOMPLAINTDETAIL = 21;

  private static final int LAYOUT_ITEMCOMPLAINTRESULT = 22;

  private static final int LAYOUT_DIALOGDOWNLOAD = 23;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.obbenix.setting.R.layout.activity_no_internet, LAYOUT_ACTIVITYNOINTERNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.obbenix.user.R.layout.activity_bank_card, LAYOUT_ACTIVITYBANKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.obbenix.user.R.layout.activity_bind_bank_card, LAYOUT_ACTIVITYBINDBANKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.obbenix.setting.R.layout.activity_input_mobile, LAYOUT_ACTIVITYINPUTMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.obbenix.setting.R.layout.activity_signature_management, LAYOUT_ACTIVITYSIGNATUREMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.obbenix.user.R.layout.user_item_menu, LAYOUT_USERITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.obbenix.user.R.layout.user_item_operate, LAYOUT_USERITEMOPERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.obbenix.user.R.layout.activity_practitioners_search, LAYOUT_ACTIVITYPRACTITIONERSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.obbenix.setting.R.layout.activity_permission_manager, LAYOUT_ACTIVITYPERMISSIONMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.obbenix.setting.R.layout.activity_net_test, LAYOUT_ACTIVITYNETTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.obbenix.setting.R.layout.item_permission_brg, LAYOUT_ITEMPERMISSIONBRG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.obbenix.setting.R.layout.setting_item_net_test, LAYOUT_SETTINGITEMNETTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.obbenix.user.R.layout.dialog_panel_shard, LAYOUT_DIALOGPANELSHARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.obbenix.manager.R.layout.activity_departmentlist, LAYOUT_ACTIVITYDEPARTMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.obbenix.manager.R.layout.activity_personinfo, LAYOUT_ACTIVITYPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.obbenix.manager.R.layout.item_dept_list, LAYOUT_ITEMDEPTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.obbenix.manager.R.layout.item_member_list, LAYOUT_ITEMMEMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.obbenix.manager.R.layout.activity_complaint, LAYOUT_ACTIVITYCOMPLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.obbenix.feedback.R.layout.activity_feedback_list, LAYOUT_ACTIVITYFEEDBACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.obbenix.feedback.R.layout.activity_feedback_detail, LAYOUT_ACTIVITYFEEDBACKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.obbenix.feedback.R.layout.activity_unipaid_complaint_detail, LAYOUT_ACTIVITYUNIPAIDCOMPLAINTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.obbenix.feedback.R.layout.item_complaint_result, LAYOUT_ITEMCOMPLAINTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.obbenix.manager.R.layout.dialog_download, LAYOUT_DIALOGDOWNLOAD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNOINTERNET: {
          if ("layout/activity_no_internet_0".equals(tag)) {
            return new ActivityNoInternetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_no_internet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBANKCARD: {
          if ("layout/activity_bank_card_0".equals(tag)) {
            return new ActivityBankCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bank_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDBANKCARD: {
          if ("layout/activity_bind_bank_card_0".equals(tag)) {
            return new ActivityBindBankCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_bank_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINPUTMOBILE: {
          if ("layout/activity_input_mobile_0".equals(tag)) {
            return new ActivityInputMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNATUREMANAGEMENT: {
          if ("layout/activity_signature_management_0".equals(tag)) {
            return new ActivitySignatureManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signature_management is invalid. Received: " + tag);
        }
        case  LAYOUT_USERITEMMENU: {
          if ("layout/user_item_menu_0".equals(tag)) {
            return new UserItemMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_item_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_USERITEMOPERATE: {
          if ("layout/user_item_operate_0".equals(tag)) {
            return new UserItemOperateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_item_operate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRACTITIONERSSEARCH: {
          if ("layout/activity_practitioners_search_0".equals(tag)) {
            return new ActivityPractitionersSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_practitioners_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONMANAGER: {
          if ("layout/activity_permission_manager_0".equals(tag)) {
            return new ActivityPermissionManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETTEST: {
          if ("layout/activity_net_test_0".equals(tag)) {
            return new ActivityNetTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERMISSIONBRG: {
          if ("layout/item_permission_brg_0".equals(tag)) {
            return new ItemPermissionBrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_permission_brg is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGITEMNETTEST: {
          if ("layout/setting_item_net_test_0".equals(tag)) {
            return new SettingItemNetTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_item_net_test is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPANELSHARD: {
          if ("layout/dialog_panel_shard_0".equals(tag)) {
            return new DialogPanelShardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_panel_shard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEPARTMENTLIST: {
          if ("layout/activity_departmentlist_0".equals(tag)) {
            return new ActivityDepartmentlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_departmentlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONINFO: {
          if ("layout/activity_personinfo_0".equals(tag)) {
            return new ActivityPersoninfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPTLIST: {
          if ("layout/item_dept_list_0".equals(tag)) {
            return new ItemDeptListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dept_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMBERLIST: {
          if ("layout/item_member_list_0".equals(tag)) {
            return new ItemMemberListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_member_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLAINT: {
          if ("layout/activity_complaint_0".equals(tag)) {
            return new cn.obbenix.manager.databinding.ActivityComplaintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complaint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACKLIST: {
          if ("layout/activity_feedback_list_0".equals(tag)) {
            return new cn.obbenix.feedback.databinding.ActivityFeedbackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACKDETAIL: {
          if ("layout/activity_feedback_detail_0".equals(tag)) {
            return new cn.obbenix.feedback.databinding.ActivityFeedbackDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNIPAIDCOMPLAINTDETAIL: {
          if ("layout/activity_unipaid_complaint_detail_0".equals(tag)) {
            return new cn.obbenix.feedback.databinding.ActivityUnipaidComplaintDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unipaid_complaint_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMPLAINTRESULT: {
          if ("layout/item_complaint_result_0".equals(tag)) {
            return new cn.obbenix.feedback.databinding.ItemComplaintResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_complaint_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOWNLOAD: {
          if ("layout/dialog_download_0".equals(tag)) {
            return new cn.obbenix.manager.databinding.DialogDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_download is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/dialog_download_0".equals(tag)) return cn.obbenix.manager.R.layout.dialog_download;
    if ("layout/item_complaint_result_0".equals(tag)) return cn.obbenix.feedback.R.layout.item_complaint_result;
    if ("layout/activity_unipaid_complaint_detail_0".equals(tag)) return cn.obbenix.feedback.R.layout.activity_unipaid_complaint_detail;
    if ("layout/activity_feedback_detail_0".equals(tag)) return cn.obbenix.feedback.R.layout.activity_feedback_detail;
    if ("layout/activity_feedback_list_0".equals(tag)) return cn.obbenix.feedback.R.layout.activity_feedback_list;
    if ("layout/activity_complaint_0".equals(tag)) return cn.obbenix.manager.R.layout.activity_complaint;
    if ("layout/item_member_list_0".equals(tag)) return cn.obbenix.manager.R.layout.item_member_list;
    if ("layout/item_dept_list_0".equals(tag)) return cn.obbenix.manager.R.layout.item_dept_list;
    if ("layout/activity_personinfo_0".equals(tag)) return cn.obbenix.manager.R.layout.activity_personinfo;
    if ("layout/activity_departmentlist_0".equals(tag)) return cn.obbenix.manager.R.layout.activity_departmentlist;
    if ("layout/dialog_panel_shard_0".equals(tag)) return cn.obbenix.user.R.layout.dialog_panel_shard;
    if ("layout/setting_item_net_test_0".equals(tag)) return cn.obbenix.setting.R.layout.setting_item_net_test;
    if ("layout/item_permission_brg_0".equals(tag)) return cn.obbenix.setting.R.layout.item_permission_brg;
    if ("layout/activity_net_test_0".equals(tag)) return cn.obbenix.setting.R.layout.activity_net_test;
    if ("layout/activity_permission_manager_0".equals(tag)) return cn.obbenix.setting.R.layout.activity_permission_manager;
    if ("layout/activity_practitioners_search_0".equals(tag)) return cn.obbenix.user.R.layout.activity_practitioners_search;
    if ("layout/user_item_menu_0".equals(tag)) return cn.obbenix.user.R.layout.user_item_menu;
    if ("layout/user_item_operate_0".equals(tag)) return cn.obbenix.user.R.layout.user_item_operate;
    if ("layout/activity_signature_management_0".equals(tag)) return cn.obbenix.setting.R.layout.activity_signature_management;
    if ("layout/activity_input_mobile_0".equals(tag)) return cn.obbenix.setting.R.layout.activity_input_mobile;
    if ("layout/activity_bank_card_0".equals(tag)) return cn.obbenix.user.R.layout.activity_bank_card;
    if ("layout/activity_bind_bank_card_0".equals(tag)) return cn.obbenix.user.R.layout.activity_bind_bank_card;
    return "layout/activity_no_internet_0".equals(tag) ? cn.obbenix.setting.R.layout.activity_no_internet : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : localId == 1 ? "activity" : localId == 2 ? "viewModel" : localId == 3 ? "vm" : localId == 4 ? "data" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
