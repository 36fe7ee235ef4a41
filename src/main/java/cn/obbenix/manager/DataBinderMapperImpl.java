package cn.obbenix.manager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.app.login.databinding.ActivitySelectRoleV2BindingImpl;
import cn.obbenix.app.login.databinding.LoginPerfectLeaderInfoBindingImpl;
import cn.obbenix.manager.databinding.ActivityAuthBindingImpl;
import cn.obbenix.manager.databinding.ActivityAuthInfoBindingImpl;
import cn.obbenix.manager.databinding.ActivityLoginBindingImpl;
import cn.obbenix.manager.databinding.PopupInputCaptchaBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data binding mapper of cn.obbenix.manager, in the form the compiler writes: its layouts that are
 * in the build, their tags and the BR names its bindings notify.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_POPUPINPUTCAPTCHA = 2;

  private static final int LAYOUT_ACTIVITYAUTH = 3;

  private static final int LAYOUT_ACTIVITYAUTHINFO = 4;

  private static final int LAYOUT_ACTIVITYSELECTROLEV2 = 5;

  private static final int LAYOUT_LOGINPERFECTLEADERINFO = 6;

  private static final int LAYOUT_LOGINACTIVITYSELECTPRICINGMETHOD = 24;

  private static final int LAYOUT_LOGINDIALOGWORKTYPE = 23;

  private static final int LAYOUT_LOGINFRAGMENTTYPELIST = 22;

  private static final int LAYOUT_LOGINACTIVITYSELECTWORKTYPE = 21;

  private static final int LAYOUT_LOGINACTIVITYSELECTTEAMCATEGORY = 41;

  private static final int LAYOUT_LOGINDIALOGTEAMCATEGORYDETAIL = 42;

  private static final int LAYOUT_ACTIVITYMYVERIFIED = 7;

  private static final int LAYOUT_ACTIVITYQRCODE = 8;

  private static final int LAYOUT_ITEMTEAMMESSAGE = 9;

  private static final int LAYOUT_ITEMPROJECTTEAM = 10;

  private static final int LAYOUT_ACTIVITYTESTAPP = 11;

  private static final int LAYOUT_ACTIVITYCHOICEPROJECT = 12;

  private static final int LAYOUT_ACTIVITYMODIFYPHONE = 13;

  private static final int LAYOUT_ACTIVITYPERSONALINFORMATION = 14;

  private static final int LAYOUT_ITEMPROJECTWORKER = 15;

  private static final int LAYOUT_ACTIVITYSET = 16;

  private static final int LAYOUT_ACTIVITYABOUTME = 17;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_input_captcha, LAYOUT_POPUPINPUTCAPTCHA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_info, LAYOUT_ACTIVITYAUTHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_role_v2, LAYOUT_ACTIVITYSELECTROLEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_perfect_leader_info, LAYOUT_LOGINPERFECTLEADERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_select_pricing_method, LAYOUT_LOGINACTIVITYSELECTPRICINGMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_dialog_work_type, LAYOUT_LOGINDIALOGWORKTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment_type_list, LAYOUT_LOGINFRAGMENTTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_select_work_type, LAYOUT_LOGINACTIVITYSELECTWORKTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_select_team_category, LAYOUT_LOGINACTIVITYSELECTTEAMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_dialog_team_category_detail, LAYOUT_LOGINDIALOGTEAMCATEGORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_verified, LAYOUT_ACTIVITYMYVERIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_code, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_team_message, LAYOUT_ITEMTEAMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_project_team, LAYOUT_ITEMPROJECTTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_app, LAYOUT_ACTIVITYTESTAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choiceproject, LAYOUT_ACTIVITYCHOICEPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_phone, LAYOUT_ACTIVITYMODIFYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_information, LAYOUT_ACTIVITYPERSONALINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_project_worker, LAYOUT_ITEMPROJECTWORKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set, LAYOUT_ACTIVITYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_me, LAYOUT_ACTIVITYABOUTME);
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
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPINPUTCAPTCHA: {
          if ("layout/popup_input_captcha_0".equals(tag)) {
            return new PopupInputCaptchaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_input_captcha is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTH: {
          if ("layout/activity_auth_0".equals(tag)) {
            return new ActivityAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHINFO: {
          if ("layout/activity_auth_info_0".equals(tag)) {
            return new ActivityAuthInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTROLEV2: {
          if ("layout/activity_select_role_v2_0".equals(tag)) {
            return new ActivitySelectRoleV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_role_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINPERFECTLEADERINFO: {
          if ("layout/login_perfect_leader_info_0".equals(tag)) {
            return new LoginPerfectLeaderInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_perfect_leader_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITYSELECTPRICINGMETHOD: {
          if ("layout/login_activity_select_pricing_method_0".equals(tag)) {
            return new cn.obbenix.app.login.databinding.LoginActivitySelectPricingMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity_select_pricing_method is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINDIALOGWORKTYPE: {
          if ("layout/login_dialog_work_type_0".equals(tag)) {
            return new cn.obbenix.app.login.databinding.LoginDialogWorkTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_dialog_work_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENTTYPELIST: {
          if ("layout/login_fragment_type_list_0".equals(tag)) {
            return new cn.obbenix.app.login.databinding.LoginFragmentTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITYSELECTWORKTYPE: {
          if ("layout/login_activity_select_work_type_0".equals(tag)) {
            return new cn.obbenix.app.login.databinding.LoginActivitySelectWorkTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity_select_work_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITYSELECTTEAMCATEGORY: {
          if ("layout/login_activity_select_team_category_0".equals(tag)) {
            return new cn.obbenix.app.login.databinding.LoginActivitySelectTeamCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity_select_team_category is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINDIALOGTEAMCATEGORYDETAIL: {
          if ("layout/login_dialog_team_category_detail_0".equals(tag)) {
            return new cn.obbenix.app.login.databinding.LoginDialogTeamCategoryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_dialog_team_category_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYVERIFIED: {
          if ("layout/activity_my_verified_0".equals(tag)) {
            return new cn.obbenix.manager.databinding.ActivityMyVerifiedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_verified is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODE: {
          if ("layout/activity_qr_code_0".equals(tag)) {
            return new cn.obbenix.manager.databinding.ActivityQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEAMMESSAGE: {
          if ("layout/item_team_message_0".equals(tag)) {
            return new cn.obbenix.manager.databinding.ItemTeamMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_team_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROJECTTEAM: {
          if ("layout/item_project_team_0".equals(tag)) {
            return new cn.obbenix.manager.databinding.ItemProjectTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_project_team is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTAPP: {
          if ("layout/activity_test_app_0".equals(tag)) {
            return new cn.obbenix.manager.databinding.ActivityTestAppBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOICEPROJECT: {
          if ("layout/activity_choiceproject_0".equals(tag)) {
            return new cn.obbenix.manager.databinding.ActivityChoiceprojectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choiceproject is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYPHONE: {
          if ("layout/activity_modify_phone_0".equals(tag)) {
            return new cn.obbenix.manager.databinding.ActivityModifyPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALINFORMATION: {
          if ("layout/activity_personal_information_0".equals(tag)) {
            return new cn.obbenix.manager.databinding.ActivityPersonalInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROJECTWORKER: {
          if ("layout/item_project_worker_0".equals(tag)) {
            return new cn.obbenix.manager.databinding.ItemProjectWorkerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_project_worker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSET: {
          if ("layout/activity_set_0".equals(tag)) {
            return new cn.obbenix.manager.databinding.ActivitySetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYABOUTME: {
          if ("layout/activity_about_me_0".equals(tag)) {
            return new cn.obbenix.manager.databinding.ActivityAboutMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_me is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(4, "data");
      sKeys.put(6, "item");
      sKeys.put(8, "model");
      sKeys.put(9, "phoneNumber");
      sKeys.put(14, "user");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/popup_input_captcha_0", R.layout.popup_input_captcha);
      sKeys.put("layout/activity_auth_0", R.layout.activity_auth);
      sKeys.put("layout/activity_auth_info_0", R.layout.activity_auth_info);
      sKeys.put("layout/activity_select_role_v2_0", R.layout.activity_select_role_v2);
      sKeys.put("layout/login_perfect_leader_info_0", R.layout.login_perfect_leader_info);
      sKeys.put("layout/login_activity_select_pricing_method_0", R.layout.login_activity_select_pricing_method);
      sKeys.put("layout/login_dialog_work_type_0", R.layout.login_dialog_work_type);
      sKeys.put("layout/login_fragment_type_list_0", R.layout.login_fragment_type_list);
      sKeys.put("layout/login_activity_select_work_type_0", R.layout.login_activity_select_work_type);
      sKeys.put("layout/login_activity_select_team_category_0", R.layout.login_activity_select_team_category);
      sKeys.put("layout/login_dialog_team_category_detail_0", R.layout.login_dialog_team_category_detail);
      sKeys.put("layout/activity_my_verified_0", R.layout.activity_my_verified);
      sKeys.put("layout/activity_qr_code_0", R.layout.activity_qr_code);
      sKeys.put("layout/item_team_message_0", R.layout.item_team_message);
      sKeys.put("layout/item_project_team_0", R.layout.item_project_team);
      sKeys.put("layout/activity_test_app_0", R.layout.activity_test_app);
      sKeys.put("layout/activity_choiceproject_0", R.layout.activity_choiceproject);
      sKeys.put("layout/activity_modify_phone_0", R.layout.activity_modify_phone);
      sKeys.put("layout/activity_personal_information_0", R.layout.activity_personal_information);
      sKeys.put("layout/item_project_worker_0", R.layout.item_project_worker);
      sKeys.put("layout/activity_set_0", R.layout.activity_set);
      sKeys.put("layout/activity_about_me_0", R.layout.activity_about_me);
    }
  }
}
