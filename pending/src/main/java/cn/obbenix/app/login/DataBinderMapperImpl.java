package cn.obbenix.app.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.app.login.databinding.ActivityAuthBindingImpl;
import cn.obbenix.app.login.databinding.ActivityAuthInfoBindingImpl;
import cn.obbenix.app.login.databinding.ActivityBindPhoneSuccessBindingImpl;
import cn.obbenix.app.login.databinding.ActivityFindAccountBindingImpl;
import cn.obbenix.app.login.databinding.ActivityLoginBindingImpl;
import cn.obbenix.app.login.databinding.ActivityLoginHistoryBindingImpl;
import cn.obbenix.app.login.databinding.ActivityReBindPhoneBindingImpl;
import cn.obbenix.app.login.databinding.DialogMergeTipsBindingImpl;
import cn.obbenix.app.login.databinding.FragmentAuthByIdCardBindingImpl;
import cn.obbenix.app.login.databinding.FragmentAuthNoIdCardBindingImpl;
import cn.obbenix.app.login.databinding.ItemAddJobPictureBindingImpl;
import cn.obbenix.app.login.databinding.ItemLoginHistoryBindingImpl;
import cn.obbenix.app.login.databinding.LayoutAuthenticationFailedDialogBindingImpl;
import cn.obbenix.app.login.databinding.LoginActivityAddressChoiceBindingImpl;
import cn.obbenix.app.login.databinding.LoginActivityChoiceTypeBindingImpl;
import cn.obbenix.app.login.databinding.LoginActivityCreateIdentityBindingImpl;
import cn.obbenix.app.login.databinding.LoginActivitySearchBindingImpl;
import cn.obbenix.app.login.databinding.LoginActivitySelectTeamCategoryBindingImpl;
import cn.obbenix.app.login.databinding.LoginActivitySelectWorkTypeBindingImpl;
import cn.obbenix.app.login.databinding.LoginAddItemBtBindingImpl;
import cn.obbenix.app.login.databinding.LoginDialogBusinessCategoryBindingImpl;
import cn.obbenix.app.login.databinding.LoginDialogBusinessSecondBindingImpl;
import cn.obbenix.app.login.databinding.LoginDialogTeamCategoryBindingImpl;
import cn.obbenix.app.login.databinding.LoginDialogWorkTypeBindingImpl;
import cn.obbenix.app.login.databinding.LoginFragmentAllTeamCategoryBindingImpl;
import cn.obbenix.app.login.databinding.LoginFragmentTypeListBindingImpl;
import cn.obbenix.app.login.databinding.LoginItemAddressSubBindingImpl;
import cn.obbenix.app.login.databinding.LoginItemCategoryBindingImpl;
import cn.obbenix.app.login.databinding.LoginItemCategoryHotBindingImpl;
import cn.obbenix.app.login.databinding.LoginItemExpandBindingImpl;
import cn.obbenix.app.login.databinding.LoginItemIdentityBeHeaderBindingImpl;
import cn.obbenix.app.login.databinding.LoginItemIdentityBeTeamLeaderBindingImpl;
import cn.obbenix.app.login.databinding.LoginItemMultiSelectWorkTypeBindingImpl;
import cn.obbenix.app.login.databinding.LoginItemProvinceBindingImpl;
import cn.obbenix.app.login.databinding.LoginItemSearchBindingImpl;
import cn.obbenix.app.login.databinding.LoginItemSearchWorkTypeBindingImpl;
import cn.obbenix.app.login.databinding.LoginItemSkillTypeDetailBindingImpl;
import cn.obbenix.app.login.databinding.LoginItemTeamCategoryDetailBindingImpl;
import cn.obbenix.app.login.databinding.LoginItemTeamCategoryTypeBindingImpl;
import cn.obbenix.app.login.databinding.LoginItemTeamTagsBindingImpl;
import cn.obbenix.app.login.databinding.LoginItemTypeChoiceTabBindingImpl;
import cn.obbenix.app.login.databinding.LoginItemTypeChoicedBindingImpl;
import cn.obbenix.app.login.databinding.LoginItemTypeViewBindingImpl;
import cn.obbenix.app.login.databinding.LoginItemWorkTypeBindingImpl;
import cn.obbenix.app.login.databinding.LoginItemWorkTypeRecommendBindingImpl;
import cn.obbenix.app.login.databinding.LoginItemWorkerSkillTypeChoicedBindingImpl;
import cn.obbenix.app.login.databinding.LoginLayoutCodeInputBindingImpl;
import cn.obbenix.app.login.databinding.LoginLayoutPhoneInputBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This is the data binding mapper for the login module. It maps this module's layout resource ids
 * and view tags to their binding classes, maps local variable ids to names, and lists the mappers
 * of the modules it depends on. The lookup tables are static and filled once when the class loads,
 * and no method writes to them afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local layout numbers start at 1 because 0 is the "not found" value of
     * INTERNAL_LAYOUT_ID_LOOKUP.get. Each constant must be unique and nonzero, and must match both
     * its put in the static block and its case in getDataBinder. A constant set to 0 could never
     * reach the switch, and a duplicate would send two layouts to the same binding class.
     */
    private static final int LAYOUT_ACTIVITYAUTH = 1;

    private static final int LAYOUT_ACTIVITYAUTHINFO = 2;

    private static final int LAYOUT_ACTIVITYBINDPHONESUCCESS = 3;

    private static final int LAYOUT_ACTIVITYFINDACCOUNT = 4;

    private static final int LAYOUT_ACTIVITYLOGIN = 5;

    private static final int LAYOUT_ACTIVITYLOGINHISTORY = 6;

    private static final int LAYOUT_ACTIVITYREBINDPHONE = 7;

    private static final int LAYOUT_DIALOGMERGETIPS = 8;

    private static final int LAYOUT_FRAGMENTAUTHBYIDCARD = 9;

    private static final int LAYOUT_FRAGMENTAUTHNOIDCARD = 10;

    private static final int LAYOUT_ITEMADDJOBPICTURE = 11;

    private static final int LAYOUT_ITEMLOGINHISTORY = 12;

    private static final int LAYOUT_LAYOUTAUTHENTICATIONFAILEDDIALOG = 13;

    private static final int LAYOUT_LOGINACTIVITYADDRESSCHOICE = 14;

    private static final int LAYOUT_LOGINACTIVITYCHOICETYPE = 15;

    private static final int LAYOUT_LOGINACTIVITYCREATEIDENTITY = 16;

    private static final int LAYOUT_LOGINACTIVITYSEARCH = 17;

    private static final int LAYOUT_LOGINACTIVITYSELECTTEAMCATEGORY = 18;

    private static final int LAYOUT_LOGINACTIVITYSELECTWORKTYPE = 19;

    private static final int LAYOUT_LOGINADDITEMBT = 20;

    private static final int LAYOUT_LOGINDIALOGBUSINESSCATEGORY = 21;

    private static final int LAYOUT_LOGINDIALOGBUSINESSSECOND = 22;

    private static final int LAYOUT_LOGINDIALOGTEAMCATEGORY = 23;

    private static final int LAYOUT_LOGINDIALOGWORKTYPE = 24;

    private static final int LAYOUT_LOGINFRAGMENTALLTEAMCATEGORY = 25;

    private static final int LAYOUT_LOGINFRAGMENTTYPELIST = 26;

    private static final int LAYOUT_LOGINITEMADDRESSSUB = 27;

    private static final int LAYOUT_LOGINITEMCATEGORY = 28;

    private static final int LAYOUT_LOGINITEMCATEGORYHOT = 29;

    private static final int LAYOUT_LOGINITEMEXPAND = 30;

    private static final int LAYOUT_LOGINITEMIDENTITYBEHEADER = 31;

    private static final int LAYOUT_LOGINITEMIDENTITYBETEAMLEADER = 32;

    private static final int LAYOUT_LOGINITEMMULTISELECTWORKTYPE = 33;

    private static final int LAYOUT_LOGINITEMPROVINCE = 34;

    private static final int LAYOUT_LOGINITEMSEARCH = 35;

    private static final int LAYOUT_LOGINITEMSEARCHWORKTYPE = 36;

    private static final int LAYOUT_LOGINITEMSKILLTYPEDETAIL = 37;

    private static final int LAYOUT_LOGINITEMTEAMCATEGORYDETAIL = 38;

    private static final int LAYOUT_LOGINITEMTEAMCATEGORYTYPE = 39;

    private static final int LAYOUT_LOGINITEMTEAMTAGS = 40;

    private static final int LAYOUT_LOGINITEMTYPECHOICETAB = 41;

    private static final int LAYOUT_LOGINITEMTYPECHOICED = 42;

    private static final int LAYOUT_LOGINITEMTYPEVIEW = 43;

    private static final int LAYOUT_LOGINITEMWORKTYPE = 44;

    private static final int LAYOUT_LOGINITEMWORKTYPERECOMMEND = 45;

    private static final int LAYOUT_LOGINITEMWORKERSKILLTYPECHOICED = 46;

    private static final int LAYOUT_LOGINLAYOUTCODEINPUT = 47;

    private static final int LAYOUT_LOGINLAYOUTPHONEINPUT = 48;

    /**
     * The initial capacity of 48 equals the number of puts below. It is only a size hint:
     * SparseIntArray grows if more layouts are added. The table is filled once in the static block
     * when the class loads.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

    static {
        // Each put links an app resource id to the local constant that the switch in getDataBinder
        // uses. Adding a layout takes four matching edits: a new constant, a put here, a case in
        // getDataBinder, and a tag entry in InnerLayoutIdLookup. If a later put uses the same
        // resource id, it replaces the earlier one.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_info, LAYOUT_ACTIVITYAUTHINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone_success, LAYOUT_ACTIVITYBINDPHONESUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_account, LAYOUT_ACTIVITYFINDACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_history, LAYOUT_ACTIVITYLOGINHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_re_bind_phone, LAYOUT_ACTIVITYREBINDPHONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_merge_tips, LAYOUT_DIALOGMERGETIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_by_id_card, LAYOUT_FRAGMENTAUTHBYIDCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_no_id_card, LAYOUT_FRAGMENTAUTHNOIDCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_job_picture, LAYOUT_ITEMADDJOBPICTURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_login_history, LAYOUT_ITEMLOGINHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_authentication_failed_dialog, LAYOUT_LAYOUTAUTHENTICATIONFAILEDDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_address_choice, LAYOUT_LOGINACTIVITYADDRESSCHOICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_choice_type, LAYOUT_LOGINACTIVITYCHOICETYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_create_identity, LAYOUT_LOGINACTIVITYCREATEIDENTITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_search, LAYOUT_LOGINACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_select_team_category, LAYOUT_LOGINACTIVITYSELECTTEAMCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_select_work_type, LAYOUT_LOGINACTIVITYSELECTWORKTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_add_item_bt, LAYOUT_LOGINADDITEMBT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_dialog_business_category, LAYOUT_LOGINDIALOGBUSINESSCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_dialog_business_second, LAYOUT_LOGINDIALOGBUSINESSSECOND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_dialog_team_category, LAYOUT_LOGINDIALOGTEAMCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_dialog_work_type, LAYOUT_LOGINDIALOGWORKTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment_all_team_category, LAYOUT_LOGINFRAGMENTALLTEAMCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment_type_list, LAYOUT_LOGINFRAGMENTTYPELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_item_address_sub, LAYOUT_LOGINITEMADDRESSSUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_item_category, LAYOUT_LOGINITEMCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_item_category_hot, LAYOUT_LOGINITEMCATEGORYHOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_item_expand, LAYOUT_LOGINITEMEXPAND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_item_identity_be_header, LAYOUT_LOGINITEMIDENTITYBEHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_item_identity_be_team_leader, LAYOUT_LOGINITEMIDENTITYBETEAMLEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_item_multi_select_work_type, LAYOUT_LOGINITEMMULTISELECTWORKTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_item_province, LAYOUT_LOGINITEMPROVINCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_item_search, LAYOUT_LOGINITEMSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_item_search_work_type, LAYOUT_LOGINITEMSEARCHWORKTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_item_skill_type_detail, LAYOUT_LOGINITEMSKILLTYPEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_item_team_category_detail, LAYOUT_LOGINITEMTEAMCATEGORYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_item_team_category_type, LAYOUT_LOGINITEMTEAMCATEGORYTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_item_team_tags, LAYOUT_LOGINITEMTEAMTAGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_item_type_choice_tab, LAYOUT_LOGINITEMTYPECHOICETAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_item_type_choiced, LAYOUT_LOGINITEMTYPECHOICED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_item_type_view, LAYOUT_LOGINITEMTYPEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_item_work_type, LAYOUT_LOGINITEMWORKTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_item_work_type_recommend, LAYOUT_LOGINITEMWORKTYPERECOMMEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_item_worker_skill_type_choiced, LAYOUT_LOGINITEMWORKERSKILLTYPECHOICED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_layout_code_input, LAYOUT_LOGINLAYOUTCODEINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_layout_phone_input, LAYOUT_LOGINLAYOUTPHONEINPUT);
    }

    /**
     * Builds the binding for a single inflated root view. The method returns null when layoutId is
     * not one of this module's layouts. It throws RuntimeException when a known layout's view has
     * no tag, and IllegalArgumentException when the tag is present but is not the exact string
     * expected for that layout. The component is passed unchanged to the binding constructor.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Translates the app-wide resource id into the dense local number 1..48 used by the
        // switch. Any id not put in the static block comes back as 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // SparseIntArray.get returns 0 for a key it does not hold, so 0 means this layout does not
        // belong to this module. Every local constant is therefore at least 1, and a layout from
        // another module falls through to the null return instead of reaching the switch.
        if(localizedLayoutId > 0) {
            // The view's tag, not the layout id alone, confirms that the inflated view carries the
            // expected data binding root marker. An untagged root for a known layout is treated as
            // a hard error rather than as "not mine".
            final Object tag = view.getTag();
            // This check comes after the local-id check. A null tag on a view whose layout is not
            // in this module therefore returns null instead of throwing.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case returns or throws, so none falls through into the next. Control reaches
            // the null return only when localizedLayoutId was 0.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYAUTH: {
                    // The tag must equal the literal exactly. Calling equals on the literal lets
                    // the tag be any Object: a non-String tag, a different folder prefix or a
                    // different suffix all fail the match and lead to the throw below. For
                    // example, R.layout.activity_login maps to 5 (LAYOUT_ACTIVITYLOGIN), which
                    // accepts only the tag "layout/activity_login_0".
                    if ("layout/activity_auth_0".equals(tag)) {
                        return new ActivityAuthBindingImpl(component, view);
                    }
                    // The layout id is known but the tag does not match. The message includes the
                    // received tag so a mismatched layout variant shows up in the stack trace.
                    // Each case below follows the same pattern: return the binding for the exact
                    // tag, otherwise throw for that layout.
                    throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYAUTHINFO: {
                    if ("layout/activity_auth_info_0".equals(tag)) {
                        return new ActivityAuthInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_auth_info is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYBINDPHONESUCCESS: {
                    if ("layout/activity_bind_phone_success_0".equals(tag)) {
                        return new ActivityBindPhoneSuccessBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bind_phone_success is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFINDACCOUNT: {
                    if ("layout/activity_find_account_0".equals(tag)) {
                        return new ActivityFindAccountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_find_account is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOGINHISTORY: {
                    if ("layout/activity_login_history_0".equals(tag)) {
                        return new ActivityLoginHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login_history is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYREBINDPHONE: {
                    if ("layout/activity_re_bind_phone_0".equals(tag)) {
                        return new ActivityReBindPhoneBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_re_bind_phone is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMERGETIPS: {
                    if ("layout/dialog_merge_tips_0".equals(tag)) {
                        return new DialogMergeTipsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_merge_tips is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAUTHBYIDCARD: {
                    if ("layout/fragment_auth_by_id_card_0".equals(tag)) {
                        return new FragmentAuthByIdCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_auth_by_id_card is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAUTHNOIDCARD: {
                    if ("layout/fragment_auth_no_id_card_0".equals(tag)) {
                        return new FragmentAuthNoIdCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_auth_no_id_card is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMADDJOBPICTURE: {
                    if ("layout/item_add_job_picture_0".equals(tag)) {
                        return new ItemAddJobPictureBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_add_job_picture is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLOGINHISTORY: {
                    if ("layout/item_login_history_0".equals(tag)) {
                        return new ItemLoginHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_login_history is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTAUTHENTICATIONFAILEDDIALOG: {
                    if ("layout/layout_authentication_failed_dialog_0".equals(tag)) {
                        return new LayoutAuthenticationFailedDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_authentication_failed_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINACTIVITYADDRESSCHOICE: {
                    if ("layout/login_activity_address_choice_0".equals(tag)) {
                        return new LoginActivityAddressChoiceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_activity_address_choice is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINACTIVITYCHOICETYPE: {
                    if ("layout/login_activity_choice_type_0".equals(tag)) {
                        return new LoginActivityChoiceTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_activity_choice_type is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINACTIVITYCREATEIDENTITY: {
                    if ("layout/login_activity_create_identity_0".equals(tag)) {
                        return new LoginActivityCreateIdentityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_activity_create_identity is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINACTIVITYSEARCH: {
                    if ("layout/login_activity_search_0".equals(tag)) {
                        return new LoginActivitySearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_activity_search is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINACTIVITYSELECTTEAMCATEGORY: {
                    if ("layout/login_activity_select_team_category_0".equals(tag)) {
                        return new LoginActivitySelectTeamCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_activity_select_team_category is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINACTIVITYSELECTWORKTYPE: {
                    if ("layout/login_activity_select_work_type_0".equals(tag)) {
                        return new LoginActivitySelectWorkTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_activity_select_work_type is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINADDITEMBT: {
                    if ("layout/login_add_item_bt_0".equals(tag)) {
                        return new LoginAddItemBtBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_add_item_bt is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINDIALOGBUSINESSCATEGORY: {
                    if ("layout/login_dialog_business_category_0".equals(tag)) {
                        return new LoginDialogBusinessCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_dialog_business_category is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINDIALOGBUSINESSSECOND: {
                    if ("layout/login_dialog_business_second_0".equals(tag)) {
                        return new LoginDialogBusinessSecondBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_dialog_business_second is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINDIALOGTEAMCATEGORY: {
                    if ("layout/login_dialog_team_category_0".equals(tag)) {
                        return new LoginDialogTeamCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_dialog_team_category is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINDIALOGWORKTYPE: {
                    if ("layout/login_dialog_work_type_0".equals(tag)) {
                        return new LoginDialogWorkTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_dialog_work_type is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINFRAGMENTALLTEAMCATEGORY: {
                    if ("layout/login_fragment_all_team_category_0".equals(tag)) {
                        return new LoginFragmentAllTeamCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_fragment_all_team_category is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINFRAGMENTTYPELIST: {
                    if ("layout/login_fragment_type_list_0".equals(tag)) {
                        return new LoginFragmentTypeListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_fragment_type_list is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINITEMADDRESSSUB: {
                    if ("layout/login_item_address_sub_0".equals(tag)) {
                        return new LoginItemAddressSubBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_item_address_sub is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINITEMCATEGORY: {
                    if ("layout/login_item_category_0".equals(tag)) {
                        return new LoginItemCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_item_category is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINITEMCATEGORYHOT: {
                    if ("layout/login_item_category_hot_0".equals(tag)) {
                        return new LoginItemCategoryHotBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_item_category_hot is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINITEMEXPAND: {
                    if ("layout/login_item_expand_0".equals(tag)) {
                        return new LoginItemExpandBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_item_expand is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINITEMIDENTITYBEHEADER: {
                    if ("layout/login_item_identity_be_header_0".equals(tag)) {
                        return new LoginItemIdentityBeHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_item_identity_be_header is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINITEMIDENTITYBETEAMLEADER: {
                    if ("layout/login_item_identity_be_team_leader_0".equals(tag)) {
                        return new LoginItemIdentityBeTeamLeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_item_identity_be_team_leader is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINITEMMULTISELECTWORKTYPE: {
                    if ("layout/login_item_multi_select_work_type_0".equals(tag)) {
                        return new LoginItemMultiSelectWorkTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_item_multi_select_work_type is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINITEMPROVINCE: {
                    if ("layout/login_item_province_0".equals(tag)) {
                        return new LoginItemProvinceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_item_province is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINITEMSEARCH: {
                    if ("layout/login_item_search_0".equals(tag)) {
                        return new LoginItemSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_item_search is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINITEMSEARCHWORKTYPE: {
                    if ("layout/login_item_search_work_type_0".equals(tag)) {
                        return new LoginItemSearchWorkTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_item_search_work_type is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINITEMSKILLTYPEDETAIL: {
                    if ("layout/login_item_skill_type_detail_0".equals(tag)) {
                        return new LoginItemSkillTypeDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_item_skill_type_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINITEMTEAMCATEGORYDETAIL: {
                    if ("layout/login_item_team_category_detail_0".equals(tag)) {
                        return new LoginItemTeamCategoryDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_item_team_category_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINITEMTEAMCATEGORYTYPE: {
                    if ("layout/login_item_team_category_type_0".equals(tag)) {
                        return new LoginItemTeamCategoryTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_item_team_category_type is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINITEMTEAMTAGS: {
                    if ("layout/login_item_team_tags_0".equals(tag)) {
                        return new LoginItemTeamTagsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_item_team_tags is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINITEMTYPECHOICETAB: {
                    if ("layout/login_item_type_choice_tab_0".equals(tag)) {
                        return new LoginItemTypeChoiceTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_item_type_choice_tab is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINITEMTYPECHOICED: {
                    if ("layout/login_item_type_choiced_0".equals(tag)) {
                        return new LoginItemTypeChoicedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_item_type_choiced is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINITEMTYPEVIEW: {
                    if ("layout/login_item_type_view_0".equals(tag)) {
                        return new LoginItemTypeViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_item_type_view is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINITEMWORKTYPE: {
                    if ("layout/login_item_work_type_0".equals(tag)) {
                        return new LoginItemWorkTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_item_work_type is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINITEMWORKTYPERECOMMEND: {
                    if ("layout/login_item_work_type_recommend_0".equals(tag)) {
                        return new LoginItemWorkTypeRecommendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_item_work_type_recommend is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINITEMWORKERSKILLTYPECHOICED: {
                    if ("layout/login_item_worker_skill_type_choiced_0".equals(tag)) {
                        return new LoginItemWorkerSkillTypeChoicedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_item_worker_skill_type_choiced is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINLAYOUTCODEINPUT: {
                    if ("layout/login_layout_code_input_0".equals(tag)) {
                        return new LoginLayoutCodeInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_layout_code_input is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINLAYOUTPHONEINPUT: {
                    if ("layout/login_layout_phone_input_0".equals(tag)) {
                        return new LoginLayoutPhoneInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_layout_phone_input is invalid. Received: " + tag);
                }
            }
        }
        // A null result here means "not handled by this mapper", not an error.
        return null;
    }

    /**
     * This overload handles a layout inflated as several root views. A null or empty array returns
     * null before any lookup, so an empty array never reaches views[0].
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read. Tags on the other roots in the array are never
            // examined by this method.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Resolves a root view tag to the app resource id of its layout. The result is 0 for a null or
     * unrecognised tag.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag is answered with 0, the same value as an unknown tag, so callers see "no
        // layout" rather than an exception.
        if (tag == null) {
            return 0;
        }
        // HashMap.get returns null for an unknown tag. That null is turned into 0 before unboxing,
        // which avoids a NullPointerException on the int return.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Resolves a local variable id to its name using InnerBrLookup.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // No fallback is applied. An id outside 0..5 returns null from SparseArray.get, so callers
        // must accept a null name.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns the dependency mappers so that layouts and ids this class does not hold can be
     * looked up in those modules. This class adds only the mappers listed below and nothing else.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 18 matches the number of mappers added below. A new list with
        // new mapper instances is built on every call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
        // These are the mappers of the modules this one depends on. Layouts and variables owned by
        // those modules are resolved through them, not through the tables in this class, which
        // cover only this module's 48 layouts and 6 variable ids.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new cn.obbenix.app_env.DataBinderMapperImpl());
        result.add(new cn.obbenix.app_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.applets_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.base.DataBinderMapperImpl());
        result.add(new cn.obbenix.common_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.community_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.facelib_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.labour_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.login_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.map_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.nim_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.oss_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.resources.DataBinderMapperImpl());
        result.add(new cn.obbenix.resume_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.startup_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.team_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.user_service.DataBinderMapperImpl());
        return result;
    }

    /**
     * This maps local variable ids to their names for convertBrIdToString. The ids are dense from
     * 0 to 5, and 6 is the initial capacity for those six entries. A new variable needs an entry
     * here, or its name resolves to null.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(6);

        static {
            // Id 0 is reserved for "_all", the data binding convention for a change notification
            // that covers every property, so named variables start at 1.
            sKeys.put(0, "_all");
            sKeys.put(1, "R");
            sKeys.put(2, "act");
            sKeys.put(3, "contentLabel");
            sKeys.put(4, "hintLabel");
            sKeys.put(5, "model");
        }
    }

    /**
     * This map is the inverse of the tag checks in getDataBinder. Each key must be spelled exactly
     * like the literal tested in the matching case, or getLayoutId returns 0 for a tag that
     * getDataBinder would accept. It is filled once when the nested class loads; 48 is the initial
     * capacity for the 48 entries below.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

        static {
            sKeys.put("layout/activity_auth_0", R.layout.activity_auth);
            sKeys.put("layout/activity_auth_info_0", R.layout.activity_auth_info);
            sKeys.put("layout/activity_bind_phone_success_0", R.layout.activity_bind_phone_success);
            sKeys.put("layout/activity_find_account_0", R.layout.activity_find_account);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_login_history_0", R.layout.activity_login_history);
            sKeys.put("layout/activity_re_bind_phone_0", R.layout.activity_re_bind_phone);
            sKeys.put("layout/dialog_merge_tips_0", R.layout.dialog_merge_tips);
            sKeys.put("layout/fragment_auth_by_id_card_0", R.layout.fragment_auth_by_id_card);
            sKeys.put("layout/fragment_auth_no_id_card_0", R.layout.fragment_auth_no_id_card);
            sKeys.put("layout/item_add_job_picture_0", R.layout.item_add_job_picture);
            sKeys.put("layout/item_login_history_0", R.layout.item_login_history);
            sKeys.put("layout/layout_authentication_failed_dialog_0", R.layout.layout_authentication_failed_dialog);
            sKeys.put("layout/login_activity_address_choice_0", R.layout.login_activity_address_choice);
            sKeys.put("layout/login_activity_choice_type_0", R.layout.login_activity_choice_type);
            sKeys.put("layout/login_activity_create_identity_0", R.layout.login_activity_create_identity);
            sKeys.put("layout/login_activity_search_0", R.layout.login_activity_search);
            sKeys.put("layout/login_activity_select_team_category_0", R.layout.login_activity_select_team_category);
            sKeys.put("layout/login_activity_select_work_type_0", R.layout.login_activity_select_work_type);
            sKeys.put("layout/login_add_item_bt_0", R.layout.login_add_item_bt);
            sKeys.put("layout/login_dialog_business_category_0", R.layout.login_dialog_business_category);
            sKeys.put("layout/login_dialog_business_second_0", R.layout.login_dialog_business_second);
            sKeys.put("layout/login_dialog_team_category_0", R.layout.login_dialog_team_category);
            sKeys.put("layout/login_dialog_work_type_0", R.layout.login_dialog_work_type);
            sKeys.put("layout/login_fragment_all_team_category_0", R.layout.login_fragment_all_team_category);
            sKeys.put("layout/login_fragment_type_list_0", R.layout.login_fragment_type_list);
            sKeys.put("layout/login_item_address_sub_0", R.layout.login_item_address_sub);
            sKeys.put("layout/login_item_category_0", R.layout.login_item_category);
            sKeys.put("layout/login_item_category_hot_0", R.layout.login_item_category_hot);
            sKeys.put("layout/login_item_expand_0", R.layout.login_item_expand);
            sKeys.put("layout/login_item_identity_be_header_0", R.layout.login_item_identity_be_header);
            sKeys.put("layout/login_item_identity_be_team_leader_0", R.layout.login_item_identity_be_team_leader);
            sKeys.put("layout/login_item_multi_select_work_type_0", R.layout.login_item_multi_select_work_type);
            sKeys.put("layout/login_item_province_0", R.layout.login_item_province);
            sKeys.put("layout/login_item_search_0", R.layout.login_item_search);
            sKeys.put("layout/login_item_search_work_type_0", R.layout.login_item_search_work_type);
            sKeys.put("layout/login_item_skill_type_detail_0", R.layout.login_item_skill_type_detail);
            sKeys.put("layout/login_item_team_category_detail_0", R.layout.login_item_team_category_detail);
            sKeys.put("layout/login_item_team_category_type_0", R.layout.login_item_team_category_type);
            sKeys.put("layout/login_item_team_tags_0", R.layout.login_item_team_tags);
            sKeys.put("layout/login_item_type_choice_tab_0", R.layout.login_item_type_choice_tab);
            sKeys.put("layout/login_item_type_choiced_0", R.layout.login_item_type_choiced);
            sKeys.put("layout/login_item_type_view_0", R.layout.login_item_type_view);
            sKeys.put("layout/login_item_work_type_0", R.layout.login_item_work_type);
            sKeys.put("layout/login_item_work_type_recommend_0", R.layout.login_item_work_type_recommend);
            sKeys.put("layout/login_item_worker_skill_type_choiced_0", R.layout.login_item_worker_skill_type_choiced);
            sKeys.put("layout/login_layout_code_input_0", R.layout.login_layout_code_input);
            sKeys.put("layout/login_layout_phone_input_0", R.layout.login_layout_phone_input);
        }
    }
}
