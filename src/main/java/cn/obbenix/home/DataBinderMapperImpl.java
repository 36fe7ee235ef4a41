/*
 * Maps this module's layout resource ids to data binding objects for their inflated views.
 * getDataBinder turns a resource id into a local number from 1 to 50 through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag string and builds the binding class for
 * that layout. getLayoutId goes the other way, from a tag string to a resource id through
 * InnerLayoutIdLookup, and convertBrIdToString turns a numeric variable id into its name through
 * InnerBrLookup. collectDependencies returns the mappers of the other modules this one relies on.
 * Every layout appears in four places: a local constant, a lookup entry, a switch case with its
 * tag, and a tag entry, and these must agree.
 */
package cn.obbenix.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.home.databinding.ActivityCustomCoreDataBindingImpl;
import cn.obbenix.home.databinding.ActivityMainV3BindingImpl;
import cn.obbenix.home.databinding.ActivityMessageBindingImpl;
import cn.obbenix.home.databinding.ActivityScanQrCodeApplyTeamBindingImpl;
import cn.obbenix.home.databinding.ActivitySearchEntBindingImpl;
import cn.obbenix.home.databinding.DailogCheckVersionOrAdBindingImpl;
import cn.obbenix.home.databinding.DialogDataBoardTipsBindingImpl;
import cn.obbenix.home.databinding.DialogHomeManageCountBindingImpl;
import cn.obbenix.home.databinding.DialogSelectDataTypeBindingImpl;
import cn.obbenix.home.databinding.FragmentCantactBindingImpl;
import cn.obbenix.home.databinding.FragmentCantactV2BindingImpl;
import cn.obbenix.home.databinding.FragmentGoMapBindingImpl;
import cn.obbenix.home.databinding.FragmentLegalBindingImpl;
import cn.obbenix.home.databinding.FragmentManagerHomeV4BindingImpl;
import cn.obbenix.home.databinding.FragmentMessage2BindingImpl;
import cn.obbenix.home.databinding.FragmentUpComingBindingImpl;
import cn.obbenix.home.databinding.FragmentWorkbenchV3BindingImpl;
import cn.obbenix.home.databinding.HomeActivityMMainBindingImpl;
import cn.obbenix.home.databinding.HomeIncomeEmptyBindingImpl;
import cn.obbenix.home.databinding.HomeIncomeLayoutBindingImpl;
import cn.obbenix.home.databinding.HomeItemAppletsBindingImpl;
import cn.obbenix.home.databinding.HomeItemChoiceWorkspaceBindingImpl;
import cn.obbenix.home.databinding.HomeItemIncomeBindingImpl;
import cn.obbenix.home.databinding.HomeItemIncomeOneHardBindingImpl;
import cn.obbenix.home.databinding.HomeKanbanItemBrgBindingImpl;
import cn.obbenix.home.databinding.HomeTaskItemBrgBindingImpl;
import cn.obbenix.home.databinding.HomeWorkspaceChoiceDialogBindingImpl;
import cn.obbenix.home.databinding.ItemCoreDataBindingImpl;
import cn.obbenix.home.databinding.ItemCoreDataTabBindingImpl;
import cn.obbenix.home.databinding.ItemCustomDataBoardBindingImpl;
import cn.obbenix.home.databinding.ItemCustomDataBoardChildBindingImpl;
import cn.obbenix.home.databinding.ItemDataBoardTipsBindingImpl;
import cn.obbenix.home.databinding.ItemEnterpriseMultiLevelBindingImpl;
import cn.obbenix.home.databinding.ItemHomeManageCountBindingImpl;
import cn.obbenix.home.databinding.ItemHomePendingBindingImpl;
import cn.obbenix.home.databinding.ItemHomePendingCardBindingImpl;
import cn.obbenix.home.databinding.ItemMHomeToolsBindingImpl;
import cn.obbenix.home.databinding.ItemMPendingEmptyLayoutBindingImpl;
import cn.obbenix.home.databinding.ItemMenuEnterpriseBindingImpl;
import cn.obbenix.home.databinding.ItemMenuEnterpriseNodeBindingImpl;
import cn.obbenix.home.databinding.ItemSearchEnterpriseBindingImpl;
import cn.obbenix.home.databinding.ItemSystemUpCommingBindingImpl;
import cn.obbenix.home.databinding.ItemTypeFilterLayoutBindingImpl;
import cn.obbenix.home.databinding.ItemWorkbenchAppsBindingImpl;
import cn.obbenix.home.databinding.ItemWorkbenchBrgBindingImpl;
import cn.obbenix.home.databinding.LayoutCheckVersionTipBindingImpl;
import cn.obbenix.home.databinding.LayoutHomeGuideBubbleBindingImpl;
import cn.obbenix.home.databinding.LayoutHomeLeftMenuBindingImpl;
import cn.obbenix.home.databinding.LayoutOperationalAdvertisingBindingImpl;
import cn.obbenix.home.databinding.SelectDataTypeItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: all lookups read static tables filled once in static initializers, so
 * every instance answers the same way. A layout added here needs all four entries kept in step, or
 * getDataBinder returns null or throws for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local layout numbers run from 1 to 50 with no gaps and no repeats. Zero is never used,
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as "not one
   * of these layouts". A new constant must be a new positive value, or its lookup entry would
   * either collide with an existing case or be read as absent.
   */
  private static final int LAYOUT_ACTIVITYCUSTOMCOREDATA = 1;

  private static final int LAYOUT_ACTIVITYMAINV3 = 2;

  private static final int LAYOUT_ACTIVITYMESSAGE = 3;

  private static final int LAYOUT_ACTIVITYSCANQRCODEAPPLYTEAM = 4;

  private static final int LAYOUT_ACTIVITYSEARCHENT = 5;

  private static final int LAYOUT_DAILOGCHECKVERSIONORAD = 6;

  private static final int LAYOUT_DIALOGDATABOARDTIPS = 7;

  private static final int LAYOUT_DIALOGHOMEMANAGECOUNT = 8;

  private static final int LAYOUT_DIALOGSELECTDATATYPE = 9;

  private static final int LAYOUT_FRAGMENTCANTACT = 10;

  private static final int LAYOUT_FRAGMENTCANTACTV2 = 11;

  private static final int LAYOUT_FRAGMENTGOMAP = 12;

  private static final int LAYOUT_FRAGMENTLEGAL = 13;

  private static final int LAYOUT_FRAGMENTMANAGERHOMEV4 = 14;

  private static final int LAYOUT_FRAGMENTMESSAGE2 = 15;

  private static final int LAYOUT_FRAGMENTUPCOMING = 16;

  private static final int LAYOUT_FRAGMENTWORKBENCHV3 = 17;

  private static final int LAYOUT_HOMEACTIVITYMMAIN = 18;

  private static final int LAYOUT_HOMEINCOMEEMPTY = 19;

  private static final int LAYOUT_HOMEINCOMELAYOUT = 20;

  private static final int LAYOUT_HOMEITEMAPPLETS = 21;

  private static final int LAYOUT_HOMEITEMCHOICEWORKSPACE = 22;

  private static final int LAYOUT_HOMEITEMINCOME = 23;

  private static final int LAYOUT_HOMEITEMINCOMEONEHARD = 24;

  private static final int LAYOUT_HOMEKANBANITEMBRG = 25;

  private static final int LAYOUT_HOMETASKITEMBRG = 26;

  private static final int LAYOUT_HOMEWORKSPACECHOICEDIALOG = 27;

  private static final int LAYOUT_ITEMCOREDATA = 28;

  private static final int LAYOUT_ITEMCOREDATATAB = 29;

  private static final int LAYOUT_ITEMCUSTOMDATABOARD = 30;

  private static final int LAYOUT_ITEMCUSTOMDATABOARDCHILD = 31;

  private static final int LAYOUT_ITEMDATABOARDTIPS = 32;

  private static final int LAYOUT_ITEMENTERPRISEMULTILEVEL = 33;

  private static final int LAYOUT_ITEMHOMEMANAGECOUNT = 34;

  private static final int LAYOUT_ITEMHOMEPENDING = 35;

  private static final int LAYOUT_ITEMHOMEPENDINGCARD = 36;

  private static final int LAYOUT_ITEMMHOMETOOLS = 37;

  private static final int LAYOUT_ITEMMPENDINGEMPTYLAYOUT = 38;

  private static final int LAYOUT_ITEMMENUENTERPRISE = 39;

  private static final int LAYOUT_ITEMMENUENTERPRISENODE = 40;

  private static final int LAYOUT_ITEMSEARCHENTERPRISE = 41;

  private static final int LAYOUT_ITEMSYSTEMUPCOMMING = 42;

  private static final int LAYOUT_ITEMTYPEFILTERLAYOUT = 43;

  private static final int LAYOUT_ITEMWORKBENCHAPPS = 44;

  private static final int LAYOUT_ITEMWORKBENCHBRG = 45;

  private static final int LAYOUT_LAYOUTCHECKVERSIONTIP = 46;

  private static final int LAYOUT_LAYOUTHOMEGUIDEBUBBLE = 47;

  private static final int LAYOUT_LAYOUTHOMELEFTMENU = 48;

  private static final int LAYOUT_LAYOUTOPERATIONALADVERTISING = 49;

  /**
   * Highest local number; it equals the entry count given as the capacity of both lookup tables
   * below.
   */
  private static final int LAYOUT_SELECTDATATYPEITEM = 50;

  /**
   * Resource id to local number, sized for the 50 entries put in the static block. It is public
   * and mutable, so a put from elsewhere would change which case getDataBinder picks. A resource
   * id missing from this table makes both getDataBinder overloads return null without looking at
   * the view at all.
   */
  public static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(50);

  static {
    // Order of these puts does not matter; each key is a distinct resource id, and a repeated key
    // would quietly replace the earlier local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_core_data, LAYOUT_ACTIVITYCUSTOMCOREDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_v3, LAYOUT_ACTIVITYMAINV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_qr_code_apply_team, LAYOUT_ACTIVITYSCANQRCODEAPPLYTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_ent, LAYOUT_ACTIVITYSEARCHENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dailog_check_version_or_ad, LAYOUT_DAILOGCHECKVERSIONORAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_data_board_tips, LAYOUT_DIALOGDATABOARDTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_manage_count, LAYOUT_DIALOGHOMEMANAGECOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_data_type, LAYOUT_DIALOGSELECTDATATYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cantact, LAYOUT_FRAGMENTCANTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cantact_v2, LAYOUT_FRAGMENTCANTACTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_go_map, LAYOUT_FRAGMENTGOMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_legal, LAYOUT_FRAGMENTLEGAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manager_home_v4, LAYOUT_FRAGMENTMANAGERHOMEV4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message2, LAYOUT_FRAGMENTMESSAGE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_up_coming, LAYOUT_FRAGMENTUPCOMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workbench_v3, LAYOUT_FRAGMENTWORKBENCHV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_activity_m_main, LAYOUT_HOMEACTIVITYMMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_income_empty, LAYOUT_HOMEINCOMEEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_income_layout, LAYOUT_HOMEINCOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_applets, LAYOUT_HOMEITEMAPPLETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_choice_workspace, LAYOUT_HOMEITEMCHOICEWORKSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_income, LAYOUT_HOMEITEMINCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_income_one_hard, LAYOUT_HOMEITEMINCOMEONEHARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_kanban_item_brg, LAYOUT_HOMEKANBANITEMBRG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_task_item_brg, LAYOUT_HOMETASKITEMBRG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_workspace_choice_dialog, LAYOUT_HOMEWORKSPACECHOICEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_core_data, LAYOUT_ITEMCOREDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_core_data_tab, LAYOUT_ITEMCOREDATATAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_data_board, LAYOUT_ITEMCUSTOMDATABOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_data_board_child, LAYOUT_ITEMCUSTOMDATABOARDCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_data_board_tips, LAYOUT_ITEMDATABOARDTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_enterprise_multi_level, LAYOUT_ITEMENTERPRISEMULTILEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_manage_count, LAYOUT_ITEMHOMEMANAGECOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_pending, LAYOUT_ITEMHOMEPENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_pending_card, LAYOUT_ITEMHOMEPENDINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_m_home_tools, LAYOUT_ITEMMHOMETOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_m_pending_empty_layout, LAYOUT_ITEMMPENDINGEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_enterprise, LAYOUT_ITEMMENUENTERPRISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_enterprise_node, LAYOUT_ITEMMENUENTERPRISENODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_enterprise, LAYOUT_ITEMSEARCHENTERPRISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_system_up_comming, LAYOUT_ITEMSYSTEMUPCOMMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_type_filter_layout, LAYOUT_ITEMTYPEFILTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_workbench_apps, LAYOUT_ITEMWORKBENCHAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_workbench_brg, LAYOUT_ITEMWORKBENCHBRG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_check_version_tip, LAYOUT_LAYOUTCHECKVERSIONTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_guide_bubble, LAYOUT_LAYOUTHOMEGUIDEBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_left_menu, LAYOUT_LAYOUTHOMELEFTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_operational_advertising, LAYOUT_LAYOUTOPERATIONALADVERTISING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_data_type_item, LAYOUT_SELECTDATATYPEITEM);
  }

  /**
   * Builds the binding for one root view. The result is null when layoutId is not in the table, a
   * new binding when the tag matches, and an exception when the layout is known but the view has
   * no tag or a different one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the platform resource id into the small local number so the switch can run on
    // compact constants instead of resource values.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout is not registered here, and the method skips straight to the
    // null return below without touching the view, so an untagged view from another module's
    // layout causes no error here.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these; the tag string is what
      // ties the view to the layout it came from.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported with a plain RuntimeException, distinct from the
        // IllegalArgumentException used when a tag is present but wrong.
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: compare the tag with "layout/" plus the layout name plus
      // "_0", build the binding on a match, and throw otherwise. For example, layoutId
      // R.layout.activity_message gives local 3; a view tagged "layout/activity_message_0" gets an
      // ActivityMessageBindingImpl, while a view tagged "layout/activity_main_v3_0" makes case 3
      // throw with a message naming activity_message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCUSTOMCOREDATA: {
          // The literal is on the left of equals, and tag is already known to be non-null, so a
          // non-String tag simply fails the comparison and falls through to the throw.
          if ("layout/activity_custom_core_data_0".equals(tag)) {
            return new ActivityCustomCoreDataBindingImpl(component, view);
          }
          // The message carries the layout name and the received tag so a mismatch between the
          // view and the requested layout can be traced from the error alone.
          throw new IllegalArgumentException("The tag for activity_custom_core_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINV3: {
          if ("layout/activity_main_v3_0".equals(tag)) {
            return new ActivityMainV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANQRCODEAPPLYTEAM: {
          if ("layout/activity_scan_qr_code_apply_team_0".equals(tag)) {
            return new ActivityScanQrCodeApplyTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_qr_code_apply_team is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHENT: {
          if ("layout/activity_search_ent_0".equals(tag)) {
            return new ActivitySearchEntBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_ent is invalid. Received: " + tag);
        }
        // The tag and layout name are spelled exactly as the resource is named; the tag here and
        // the key in InnerLayoutIdLookup must be the same string.
        case  LAYOUT_DAILOGCHECKVERSIONORAD: {
          if ("layout/dailog_check_version_or_ad_0".equals(tag)) {
            return new DailogCheckVersionOrAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dailog_check_version_or_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATABOARDTIPS: {
          if ("layout/dialog_data_board_tips_0".equals(tag)) {
            return new DialogDataBoardTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_data_board_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHOMEMANAGECOUNT: {
          if ("layout/dialog_home_manage_count_0".equals(tag)) {
            return new DialogHomeManageCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_home_manage_count is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTDATATYPE: {
          if ("layout/dialog_select_data_type_0".equals(tag)) {
            return new DialogSelectDataTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_data_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCANTACT: {
          if ("layout/fragment_cantact_0".equals(tag)) {
            return new FragmentCantactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cantact is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCANTACTV2: {
          if ("layout/fragment_cantact_v2_0".equals(tag)) {
            return new FragmentCantactV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cantact_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOMAP: {
          if ("layout/fragment_go_map_0".equals(tag)) {
            return new FragmentGoMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_go_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEGAL: {
          if ("layout/fragment_legal_0".equals(tag)) {
            return new FragmentLegalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_legal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGERHOMEV4: {
          if ("layout/fragment_manager_home_v4_0".equals(tag)) {
            return new FragmentManagerHomeV4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manager_home_v4 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE2: {
          if ("layout/fragment_message2_0".equals(tag)) {
            return new FragmentMessage2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPCOMING: {
          if ("layout/fragment_up_coming_0".equals(tag)) {
            return new FragmentUpComingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_up_coming is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKBENCHV3: {
          if ("layout/fragment_workbench_v3_0".equals(tag)) {
            return new FragmentWorkbenchV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workbench_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEACTIVITYMMAIN: {
          if ("layout/home_activity_m_main_0".equals(tag)) {
            return new HomeActivityMMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_activity_m_main is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEINCOMEEMPTY: {
          if ("layout/home_income_empty_0".equals(tag)) {
            return new HomeIncomeEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_income_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEINCOMELAYOUT: {
          if ("layout/home_income_layout_0".equals(tag)) {
            return new HomeIncomeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_income_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMAPPLETS: {
          if ("layout/home_item_applets_0".equals(tag)) {
            return new HomeItemAppletsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_applets is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMCHOICEWORKSPACE: {
          if ("layout/home_item_choice_workspace_0".equals(tag)) {
            return new HomeItemChoiceWorkspaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_choice_workspace is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMINCOME: {
          if ("layout/home_item_income_0".equals(tag)) {
            return new HomeItemIncomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_income is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMINCOMEONEHARD: {
          if ("layout/home_item_income_one_hard_0".equals(tag)) {
            return new HomeItemIncomeOneHardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_income_one_hard is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEKANBANITEMBRG: {
          if ("layout/home_kanban_item_brg_0".equals(tag)) {
            return new HomeKanbanItemBrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_kanban_item_brg is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETASKITEMBRG: {
          if ("layout/home_task_item_brg_0".equals(tag)) {
            return new HomeTaskItemBrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_task_item_brg is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEWORKSPACECHOICEDIALOG: {
          if ("layout/home_workspace_choice_dialog_0".equals(tag)) {
            return new HomeWorkspaceChoiceDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_workspace_choice_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOREDATA: {
          if ("layout/item_core_data_0".equals(tag)) {
            return new ItemCoreDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_core_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOREDATATAB: {
          if ("layout/item_core_data_tab_0".equals(tag)) {
            return new ItemCoreDataTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_core_data_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMDATABOARD: {
          if ("layout/item_custom_data_board_0".equals(tag)) {
            return new ItemCustomDataBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_data_board is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMDATABOARDCHILD: {
          if ("layout/item_custom_data_board_child_0".equals(tag)) {
            return new ItemCustomDataBoardChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_data_board_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATABOARDTIPS: {
          if ("layout/item_data_board_tips_0".equals(tag)) {
            return new ItemDataBoardTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_data_board_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMENTERPRISEMULTILEVEL: {
          if ("layout/item_enterprise_multi_level_0".equals(tag)) {
            return new ItemEnterpriseMultiLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_enterprise_multi_level is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMANAGECOUNT: {
          if ("layout/item_home_manage_count_0".equals(tag)) {
            return new ItemHomeManageCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_manage_count is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEPENDING: {
          if ("layout/item_home_pending_0".equals(tag)) {
            return new ItemHomePendingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_pending is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEPENDINGCARD: {
          if ("layout/item_home_pending_card_0".equals(tag)) {
            return new ItemHomePendingCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_pending_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMHOMETOOLS: {
          if ("layout/item_m_home_tools_0".equals(tag)) {
            return new ItemMHomeToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_m_home_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMPENDINGEMPTYLAYOUT: {
          if ("layout/item_m_pending_empty_layout_0".equals(tag)) {
            return new ItemMPendingEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_m_pending_empty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENUENTERPRISE: {
          if ("layout/item_menu_enterprise_0".equals(tag)) {
            return new ItemMenuEnterpriseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_enterprise is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENUENTERPRISENODE: {
          if ("layout/item_menu_enterprise_node_0".equals(tag)) {
            return new ItemMenuEnterpriseNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_enterprise_node is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHENTERPRISE: {
          if ("layout/item_search_enterprise_0".equals(tag)) {
            return new ItemSearchEnterpriseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_enterprise is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYSTEMUPCOMMING: {
          if ("layout/item_system_up_comming_0".equals(tag)) {
            return new ItemSystemUpCommingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_system_up_comming is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTYPEFILTERLAYOUT: {
          if ("layout/item_type_filter_layout_0".equals(tag)) {
            return new ItemTypeFilterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_type_filter_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORKBENCHAPPS: {
          if ("layout/item_workbench_apps_0".equals(tag)) {
            return new ItemWorkbenchAppsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_workbench_apps is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORKBENCHBRG: {
          if ("layout/item_workbench_brg_0".equals(tag)) {
            return new ItemWorkbenchBrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_workbench_brg is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHECKVERSIONTIP: {
          if ("layout/layout_check_version_tip_0".equals(tag)) {
            return new LayoutCheckVersionTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_check_version_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEGUIDEBUBBLE: {
          if ("layout/layout_home_guide_bubble_0".equals(tag)) {
            return new LayoutHomeGuideBubbleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_guide_bubble is invalid. Received: " + tag);
        }
        // This case alone builds its binding from a one-element View array, since
        // LayoutHomeLeftMenuBindingImpl is constructed from views rather than a single view. It is
        // also the only layout the View[] overload below accepts.
        case  LAYOUT_LAYOUTHOMELEFTMENU: {
          if ("layout/layout_home_left_menu_0".equals(tag)) {
            return new LayoutHomeLeftMenuBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_home_left_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOPERATIONALADVERTISING: {
          if ("layout/layout_operational_advertising_0".equals(tag)) {
            return new LayoutOperationalAdvertisingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_operational_advertising is invalid. Received: " + tag);
        }
        // Last case; any local number without a case would leave the switch and reach the null
        // return, though every value from 1 to 50 has one.
        case  LAYOUT_SELECTDATATYPEITEM: {
          if ("layout/select_data_type_item_0".equals(tag)) {
            return new SelectDataTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_data_type_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP; known layouts either
    // return a binding or throw above.
    return null;
  }

  /**
   * Builds a binding from several root views inflated for one layout. The steps mirror the
   * single-view overload: look up the local number, require a tag, compare it and construct.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same table as the single-view overload; an unregistered resource id gives 0 and leads to
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of any further views in the array are not
      // examined here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same failure as the single-view overload when the first view carries no tag.
        throw new RuntimeException("view must have a tag");
      }
      // Only layout_home_left_menu has a case here. Any other registered layout, for example
      // activity_message with local 3, matches no case, leaves the switch and returns null even
      // when its tag is correct.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTHOMELEFTMENU: {
          if ("layout/layout_home_left_menu_0".equals(tag)) {
            // The whole array, not just the first view, is passed to the binding constructor.
            return new LayoutHomeLeftMenuBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_home_left_menu is invalid. Received: " + tag);
        }
      }
    }
    // Covers three outcomes: an unknown resource id, and a known layout with no case in this
    // overload.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag string into the layout's resource id,
   * with 0 for anything not found.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag returns 0 instead of reaching the HashMap lookup.
      return 0;
    }
    // Exact string match only. "layout/fragment_legal_0" yields R.layout.fragment_legal, while
    // "layout/fragment_legal" without the suffix is not a key and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before the value is unboxed to int; unboxing a missing entry directly
    // would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric variable id into its name through InnerBrLookup. Ids 0 to 5 are known;
   * SparseArray.get returns null for any other id, so the method can return null and callers must
   * allow for it.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // For example, localId 2 gives "data" and localId 5 gives "viewmodel", while localId 6 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of the other modules whose layouts this module's layouts can use, 21 in
   * all. A new list with new mapper instances is built on every call, so callers may keep or
   * change the list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 21 matches the number of add calls below; adding a dependency without
    // raising it only costs a resize.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(21);
    // The library's base adapters mapper is listed first; the remaining entries are one mapper per
    // dependent module.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.obbenix.app_env.DataBinderMapperImpl());
    result.add(new cn.obbenix.app_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.applets_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.base.DataBinderMapperImpl());
    result.add(new cn.obbenix.common_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.community_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.frame_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.growingio_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.home_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.labour_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.login_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.map_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.nim_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.resources.DataBinderMapperImpl());
    result.add(new cn.obbenix.resume_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.startup_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.team_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.user_service.DataBinderMapperImpl());
    result.add(new cn.obbenix.webview_services.DataBinderMapperImpl());
    // Last dependency; a module whose layouts are used here but whose mapper is missing from this
    // list would not be found through these dependencies.
    result.add(new com.duringpoint.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable id to variable name, sized for the six entries put below. The ids are contiguous from
   * 0 to 5, which is the full range convertBrIdToString can resolve.
   */
  public static class InnerBrLookup {
    /**
     * Public and mutable; a put from elsewhere would change what convertBrIdToString returns for
     * that id.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 maps to "_all", the name used for the id that stands for every variable rather than
      // one of them.
      sKeys.put(0, "_all");
      sKeys.put(1, "contentLabel");
      sKeys.put(2, "data");
      sKeys.put(3, "hintLabel");
      sKeys.put(4, "info");
      // Highest id; a new variable needs a new key here or convertBrIdToString returns null for
      // it.
      sKeys.put(5, "viewmodel");
    }
  }

  /**
   * Tag string to resource id, the reverse direction of the tag checks in getDataBinder, used only
   * by getLayoutId.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Sized for the 50 entries below, one per layout constant in the outer class. It is public and
     * mutable, so changes made elsewhere would change getLayoutId results.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(50);

    static {
      // Each key must be the same string the matching switch case compares against; if the two
      // drift apart, getLayoutId and getDataBinder disagree about which tag belongs to a layout.
      sKeys.put("layout/activity_custom_core_data_0", R.layout.activity_custom_core_data);
      sKeys.put("layout/activity_main_v3_0", R.layout.activity_main_v3);
      sKeys.put("layout/activity_message_0", R.layout.activity_message);
      sKeys.put("layout/activity_scan_qr_code_apply_team_0", R.layout.activity_scan_qr_code_apply_team);
      sKeys.put("layout/activity_search_ent_0", R.layout.activity_search_ent);
      sKeys.put("layout/dailog_check_version_or_ad_0", R.layout.dailog_check_version_or_ad);
      sKeys.put("layout/dialog_data_board_tips_0", R.layout.dialog_data_board_tips);
      sKeys.put("layout/dialog_home_manage_count_0", R.layout.dialog_home_manage_count);
      sKeys.put("layout/dialog_select_data_type_0", R.layout.dialog_select_data_type);
      sKeys.put("layout/fragment_cantact_0", R.layout.fragment_cantact);
      sKeys.put("layout/fragment_cantact_v2_0", R.layout.fragment_cantact_v2);
      sKeys.put("layout/fragment_go_map_0", R.layout.fragment_go_map);
      sKeys.put("layout/fragment_legal_0", R.layout.fragment_legal);
      sKeys.put("layout/fragment_manager_home_v4_0", R.layout.fragment_manager_home_v4);
      sKeys.put("layout/fragment_message2_0", R.layout.fragment_message2);
      sKeys.put("layout/fragment_up_coming_0", R.layout.fragment_up_coming);
      sKeys.put("layout/fragment_workbench_v3_0", R.layout.fragment_workbench_v3);
      sKeys.put("layout/home_activity_m_main_0", R.layout.home_activity_m_main);
      sKeys.put("layout/home_income_empty_0", R.layout.home_income_empty);
      sKeys.put("layout/home_income_layout_0", R.layout.home_income_layout);
      sKeys.put("layout/home_item_applets_0", R.layout.home_item_applets);
      sKeys.put("layout/home_item_choice_workspace_0", R.layout.home_item_choice_workspace);
      sKeys.put("layout/home_item_income_0", R.layout.home_item_income);
      sKeys.put("layout/home_item_income_one_hard_0", R.layout.home_item_income_one_hard);
      sKeys.put("layout/home_kanban_item_brg_0", R.layout.home_kanban_item_brg);
      sKeys.put("layout/home_task_item_brg_0", R.layout.home_task_item_brg);
      sKeys.put("layout/home_workspace_choice_dialog_0", R.layout.home_workspace_choice_dialog);
      sKeys.put("layout/item_core_data_0", R.layout.item_core_data);
      sKeys.put("layout/item_core_data_tab_0", R.layout.item_core_data_tab);
      sKeys.put("layout/item_custom_data_board_0", R.layout.item_custom_data_board);
      sKeys.put("layout/item_custom_data_board_child_0", R.layout.item_custom_data_board_child);
      sKeys.put("layout/item_data_board_tips_0", R.layout.item_data_board_tips);
      sKeys.put("layout/item_enterprise_multi_level_0", R.layout.item_enterprise_multi_level);
      sKeys.put("layout/item_home_manage_count_0", R.layout.item_home_manage_count);
      sKeys.put("layout/item_home_pending_0", R.layout.item_home_pending);
      sKeys.put("layout/item_home_pending_card_0", R.layout.item_home_pending_card);
      sKeys.put("layout/item_m_home_tools_0", R.layout.item_m_home_tools);
      sKeys.put("layout/item_m_pending_empty_layout_0", R.layout.item_m_pending_empty_layout);
      sKeys.put("layout/item_menu_enterprise_0", R.layout.item_menu_enterprise);
      sKeys.put("layout/item_menu_enterprise_node_0", R.layout.item_menu_enterprise_node);
      sKeys.put("layout/item_search_enterprise_0", R.layout.item_search_enterprise);
      sKeys.put("layout/item_system_up_comming_0", R.layout.item_system_up_comming);
      sKeys.put("layout/item_type_filter_layout_0", R.layout.item_type_filter_layout);
      sKeys.put("layout/item_workbench_apps_0", R.layout.item_workbench_apps);
      sKeys.put("layout/item_workbench_brg_0", R.layout.item_workbench_brg);
      sKeys.put("layout/layout_check_version_tip_0", R.layout.layout_check_version_tip);
      sKeys.put("layout/layout_home_guide_bubble_0", R.layout.layout_home_guide_bubble);
      // The left menu layout, the one with a View[] binding, is registered here in the same way as
      // every other layout, so getLayoutId resolves its tag like any other.
      sKeys.put("layout/layout_home_left_menu_0", R.layout.layout_home_left_menu);
      sKeys.put("layout/layout_operational_advertising_0", R.layout.layout_operational_advertising);
      // Last entry; the table has no entry for tags of other modules, which give 0 from
      // getLayoutId.
      sKeys.put("layout/select_data_type_item_0", R.layout.select_data_type_item);
    }
  }
}
