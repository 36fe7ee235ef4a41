/*
 * Resolves this module's twenty-three layout resources to their binding classes and lists eleven
 * mappers from other modules as dependencies. getDataBinder turns a layout id into a small
 * internal number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against that
 * layout's expected tag and builds the matching binding. getLayoutId works the other way, from a
 * tag string to a resource id through InnerLayoutIdLookup, and convertBrIdToString turns a
 * variable id into its name. The three tables are filled in static blocks and only read
 * afterwards, so the constants, the tag strings in the switch and the lookup entries must stay in
 * step.
 */
package cn.obbenix.frame;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.frame.databinding.ActivityAddressBookOrgTreeBindingImpl;
import cn.obbenix.frame.databinding.ActivityAddressBookSearchBindingImpl;
import cn.obbenix.frame.databinding.ActivityOrgStructBindingImpl;
import cn.obbenix.frame.databinding.ActivitySearchMemberBindingImpl;
import cn.obbenix.frame.databinding.DialogContactsToolsBindingImpl;
import cn.obbenix.frame.databinding.DialogLabelSettingBindingImpl;
import cn.obbenix.frame.databinding.DialogParticipatedProjectsBindingImpl;
import cn.obbenix.frame.databinding.FragmentAddressBookBindingImpl;
import cn.obbenix.frame.databinding.FrameItemSearchHistoryBindingImpl;
import cn.obbenix.frame.databinding.ItemAddressBookBindingImpl;
import cn.obbenix.frame.databinding.ItemAddressBookFunctionCardBindingImpl;
import cn.obbenix.frame.databinding.ItemAddressBookMemberApplyBindingImpl;
import cn.obbenix.frame.databinding.ItemAddressBookOrgBindingImpl;
import cn.obbenix.frame.databinding.ItemAddressBookOrgCardBindingImpl;
import cn.obbenix.frame.databinding.ItemAddressBookOrgTreeBindingImpl;
import cn.obbenix.frame.databinding.ItemAddressBookSearchGroupBindingImpl;
import cn.obbenix.frame.databinding.ItemAddressBookSearchItemBindingImpl;
import cn.obbenix.frame.databinding.ItemAppsBindingImpl;
import cn.obbenix.frame.databinding.ItemConstactsBottomBindingImpl;
import cn.obbenix.frame.databinding.ItemContactsToolsBindingImpl;
import cn.obbenix.frame.databinding.ItemOrgStructBindingImpl;
import cn.obbenix.frame.databinding.ItemParticipatedProjectBindingImpl;
import cn.obbenix.frame.databinding.ItemTopTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds no state; every table used by the methods is static.
   */
  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 11 equals the number of mappers added below, one for each other module this
    // one depends on.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.obbenix.app_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.applets_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.base.DataBinderMapperImpl());
    result.add(new cn.obbenix.common_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.frame_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.home_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.login_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.resources.DataBinderMapperImpl());
    result.add(new cn.obbenix.startup_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.user_service.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view, or returns null when the layout id is not one of
   * this module's layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a layout from another module gives 0 and
    // falls to the final return null; this is why the internal numbers start at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a layout known here, a root view with no tag is an error and throws, rather than
      // counting as an unknown layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Example: R.layout.activity_address_book_org_tree looks up to 1 and this case runs; a
        // root tagged "layout/activity_address_book_org_tree_0" gets an
        // ActivityAddressBookOrgTreeBindingImpl, and any other tag throws IllegalArgumentException
        // naming the layout and the tag received.
        case  LAYOUT_ACTIVITYADDRESSBOOKORGTREE: {
          if ("layout/activity_address_book_org_tree_0".equals(tag)) {
            return new ActivityAddressBookOrgTreeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_book_org_tree is invalid. Received: " + tag);
        }
        // Every case follows the pattern of the first: exactly one accepted tag, which starts with
        // "layout/" and ends in "_0", one binding class, and an exception for any other tag.
        case  LAYOUT_ACTIVITYADDRESSBOOKSEARCH: {
          if ("layout/activity_address_book_search_0".equals(tag)) {
            return new ActivityAddressBookSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_book_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORGSTRUCT: {
          if ("layout/activity_org_struct_0".equals(tag)) {
            return new ActivityOrgStructBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_org_struct is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHMEMBER: {
          if ("layout/activity_search_member_0".equals(tag)) {
            return new ActivitySearchMemberBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_member is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONTACTSTOOLS: {
          if ("layout/dialog_contacts_tools_0".equals(tag)) {
            return new DialogContactsToolsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_contacts_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLABELSETTING: {
          if ("layout/dialog_label_setting_0".equals(tag)) {
            return new DialogLabelSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_label_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPARTICIPATEDPROJECTS: {
          if ("layout/dialog_participated_projects_0".equals(tag)) {
            return new DialogParticipatedProjectsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_participated_projects is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESSBOOK: {
          if ("layout/fragment_address_book_0".equals(tag)) {
            return new FragmentAddressBookBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_book is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMEITEMSEARCHHISTORY: {
          if ("layout/frame_item_search_history_0".equals(tag)) {
            return new FrameItemSearchHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frame_item_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESSBOOK: {
          if ("layout/item_address_book_0".equals(tag)) {
            return new ItemAddressBookBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_address_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESSBOOKFUNCTIONCARD: {
          if ("layout/item_address_book_function_card_0".equals(tag)) {
            return new ItemAddressBookFunctionCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_address_book_function_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESSBOOKMEMBERAPPLY: {
          if ("layout/item_address_book_member_apply_0".equals(tag)) {
            return new ItemAddressBookMemberApplyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_address_book_member_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESSBOOKORG: {
          if ("layout/item_address_book_org_0".equals(tag)) {
            return new ItemAddressBookOrgBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_address_book_org is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESSBOOKORGCARD: {
          if ("layout/item_address_book_org_card_0".equals(tag)) {
            return new ItemAddressBookOrgCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_address_book_org_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESSBOOKORGTREE: {
          if ("layout/item_address_book_org_tree_0".equals(tag)) {
            return new ItemAddressBookOrgTreeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_address_book_org_tree is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESSBOOKSEARCHGROUP: {
          if ("layout/item_address_book_search_group_0".equals(tag)) {
            return new ItemAddressBookSearchGroupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_address_book_search_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESSBOOKSEARCHITEM: {
          if ("layout/item_address_book_search_item_0".equals(tag)) {
            return new ItemAddressBookSearchItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_address_book_search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPS: {
          if ("layout/item_apps_0".equals(tag)) {
            return new ItemAppsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_apps is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONSTACTSBOTTOM: {
          if ("layout/item_constacts_bottom_0".equals(tag)) {
            return new ItemConstactsBottomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_constacts_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTSTOOLS: {
          if ("layout/item_contacts_tools_0".equals(tag)) {
            return new ItemContactsToolsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_contacts_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORGSTRUCT: {
          if ("layout/item_org_struct_0".equals(tag)) {
            return new ItemOrgStructBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_org_struct is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPARTICIPATEDPROJECT: {
          if ("layout/item_participated_project_0".equals(tag)) {
            return new ItemParticipatedProjectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_participated_project is invalid. Received: " + tag);
        }
        // Last of the 23 cases; a lookup value with no case here would fall out of the switch and
        // return null.
        case  LAYOUT_ITEMTOPTITLE: {
          if ("layout/item_top_title_0".equals(tag)) {
            return new ItemTopTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_top_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP; null tells the caller this
    // mapper has no binding for the layout.
    return null;
  }

  /**
   * Handles layouts whose roots span several views; it only checks tags and never builds a
   * binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; for a known layout with a tag the method still
      // returns null, because no case here builds a binding from several views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a view tag into a layout resource id, with 0 meaning the tag is not known here.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // Unknown tags also give 0: "layout/item_apps_0" yields R.layout.item_apps, but
    // "layout/item_apps_1" is not a key and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so any id other than 0, 1 and 2 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Internal numbers for the switch in getDataBinder run from 1 to 23 with no gaps; none may be 0,
   * since 0 is what the lookup returns for an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYADDRESSBOOKORGTREE = 1;

  private static final int LAYOUT_ACTIVITYADDRESSBOOKSEARCH = 2;

  private static final int LAYOUT_ACTIVITYORGSTRUCT = 3;

  private static final int LAYOUT_ACTIVITYSEARCHMEMBER = 4;

  private static final int LAYOUT_DIALOGCONTACTSTOOLS = 5;

  private static final int LAYOUT_DIALOGLABELSETTING = 6;

  private static final int LAYOUT_DIALOGPARTICIPATEDPROJECTS = 7;

  private static final int LAYOUT_FRAGMENTADDRESSBOOK = 8;

  private static final int LAYOUT_FRAMEITEMSEARCHHISTORY = 9;

  private static final int LAYOUT_ITEMADDRESSBOOK = 10;

  private static final int LAYOUT_ITEMADDRESSBOOKFUNCTIONCARD = 11;

  private static final int LAYOUT_ITEMADDRESSBOOKMEMBERAPPLY = 12;

  private static final int LAYOUT_ITEMADDRESSBOOKORG = 13;

  private static final int LAYOUT_ITEMADDRESSBOOKORGCARD = 14;

  private static final int LAYOUT_ITEMADDRESSBOOKORGTREE = 15;

  private static final int LAYOUT_ITEMADDRESSBOOKSEARCHGROUP = 16;

  private static final int LAYOUT_ITEMADDRESSBOOKSEARCHITEM = 17;

  private static final int LAYOUT_ITEMAPPS = 18;

  private static final int LAYOUT_ITEMCONSTACTSBOTTOM = 19;

  private static final int LAYOUT_ITEMCONTACTSTOOLS = 20;

  private static final int LAYOUT_ITEMORGSTRUCT = 21;

  private static final int LAYOUT_ITEMPARTICIPATEDPROJECT = 22;

  /**
   * Highest internal number, equal to the table capacities of 23 used below.
   */
  private static final int LAYOUT_ITEMTOPTITLE = 23;

  /**
   * Keys are resource ids and values are the internal numbers above; the capacity of 23 equals the
   * number of entries put below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Each put pairs a resource id with its constant; if a pair were left out, getDataBinder would
    // return null for that layout even though it has a case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_book_org_tree, LAYOUT_ACTIVITYADDRESSBOOKORGTREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_book_search, LAYOUT_ACTIVITYADDRESSBOOKSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_org_struct, LAYOUT_ACTIVITYORGSTRUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_member, LAYOUT_ACTIVITYSEARCHMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_contacts_tools, LAYOUT_DIALOGCONTACTSTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_label_setting, LAYOUT_DIALOGLABELSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_participated_projects, LAYOUT_DIALOGPARTICIPATEDPROJECTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_book, LAYOUT_FRAGMENTADDRESSBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_item_search_history, LAYOUT_FRAMEITEMSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_book, LAYOUT_ITEMADDRESSBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_book_function_card, LAYOUT_ITEMADDRESSBOOKFUNCTIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_book_member_apply, LAYOUT_ITEMADDRESSBOOKMEMBERAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_book_org, LAYOUT_ITEMADDRESSBOOKORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_book_org_card, LAYOUT_ITEMADDRESSBOOKORGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_book_org_tree, LAYOUT_ITEMADDRESSBOOKORGTREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_book_search_group, LAYOUT_ITEMADDRESSBOOKSEARCHGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_book_search_item, LAYOUT_ITEMADDRESSBOOKSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_apps, LAYOUT_ITEMAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_constacts_bottom, LAYOUT_ITEMCONSTACTSBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contacts_tools, LAYOUT_ITEMCONTACTSTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_org_struct, LAYOUT_ITEMORGSTRUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_participated_project, LAYOUT_ITEMPARTICIPATEDPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_title, LAYOUT_ITEMTOPTITLE);
  }

  /**
   * Names for binding variable ids: id 0 is "_all", and 1 and 2 are the two named variables.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "contentLabel");
      sKeys.put(2, "hintLabel");
    }
  }

  /**
   * Reverses the tag checks in getDataBinder: each key is the exact tag accepted there, and each
   * value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to the same constant.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Each key has the form "layout/" + layout name + "_0", the same string the matching switch
      // case compares against.
      sKeys.put("layout/activity_address_book_org_tree_0", R.layout.activity_address_book_org_tree);
      sKeys.put("layout/activity_address_book_search_0", R.layout.activity_address_book_search);
      sKeys.put("layout/activity_org_struct_0", R.layout.activity_org_struct);
      sKeys.put("layout/activity_search_member_0", R.layout.activity_search_member);
      sKeys.put("layout/dialog_contacts_tools_0", R.layout.dialog_contacts_tools);
      sKeys.put("layout/dialog_label_setting_0", R.layout.dialog_label_setting);
      sKeys.put("layout/dialog_participated_projects_0", R.layout.dialog_participated_projects);
      sKeys.put("layout/fragment_address_book_0", R.layout.fragment_address_book);
      sKeys.put("layout/frame_item_search_history_0", R.layout.frame_item_search_history);
      sKeys.put("layout/item_address_book_0", R.layout.item_address_book);
      sKeys.put("layout/item_address_book_function_card_0", R.layout.item_address_book_function_card);
      sKeys.put("layout/item_address_book_member_apply_0", R.layout.item_address_book_member_apply);
      sKeys.put("layout/item_address_book_org_0", R.layout.item_address_book_org);
      sKeys.put("layout/item_address_book_org_card_0", R.layout.item_address_book_org_card);
      sKeys.put("layout/item_address_book_org_tree_0", R.layout.item_address_book_org_tree);
      sKeys.put("layout/item_address_book_search_group_0", R.layout.item_address_book_search_group);
      sKeys.put("layout/item_address_book_search_item_0", R.layout.item_address_book_search_item);
      sKeys.put("layout/item_apps_0", R.layout.item_apps);
      sKeys.put("layout/item_constacts_bottom_0", R.layout.item_constacts_bottom);
      sKeys.put("layout/item_contacts_tools_0", R.layout.item_contacts_tools);
      sKeys.put("layout/item_org_struct_0", R.layout.item_org_struct);
      sKeys.put("layout/item_participated_project_0", R.layout.item_participated_project);
      // Last entry. A new layout needs an entry here, a constant, a put into
      // INTERNAL_LAYOUT_ID_LOOKUP and a case in getDataBinder, or one of the lookups will miss it.
      sKeys.put("layout/item_top_title_0", R.layout.item_top_title);
    }
  }
}
