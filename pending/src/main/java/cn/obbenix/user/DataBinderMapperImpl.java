/*
 * Connects this module's layout resources to their generated ViewDataBinding classes for the
 * Android data binding library. The static layoutIds table turns each R.layout id into a local
 * index from 1 to 31, and getDataBinder switches on that index. It then checks the root view's tag
 * string before it builds the matching binding. InnerLayoutIdLookup maps the other way, from tag
 * string back to R.layout id, and InnerBrLookup turns binding-variable ids into names.
 * collectDependencies returns the mappers of the other modules this one is combined with. Every
 * table is filled in a static initializer when its class loads, so it is complete before any
 * method reads it.
 */
package cn.obbenix.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.user.databinding.ActivityBigPictureBindingImpl;
import cn.obbenix.user.databinding.ActivityDocumentDetailBindingImpl;
import cn.obbenix.user.databinding.ActivityLocalDownloadBindingImpl;
import cn.obbenix.user.databinding.DialogCreateQrcodeTypeBindingImpl;
import cn.obbenix.user.databinding.DialogShardBindingImpl;
import cn.obbenix.user.databinding.FragmentMMineBindingImpl;
import cn.obbenix.user.databinding.FragmentQrPagerBindingImpl;
import cn.obbenix.user.databinding.FragmentWMineBindingImpl;
import cn.obbenix.user.databinding.ItemBankBindingImpl;
import cn.obbenix.user.databinding.ItemCreateQrcodeTypeBindingImpl;
import cn.obbenix.user.databinding.ItemLicencesBindingImpl;
import cn.obbenix.user.databinding.ItemListToolsChildBindingImpl;
import cn.obbenix.user.databinding.ItemLocalDownloadBindingImpl;
import cn.obbenix.user.databinding.ItemLoginOutBindingImpl;
import cn.obbenix.user.databinding.ItemMUserInfoBindingImpl;
import cn.obbenix.user.databinding.ItemMineCoinBindingImpl;
import cn.obbenix.user.databinding.ItemProjectTextBindingImpl;
import cn.obbenix.user.databinding.ItemRealNameAuthBindingImpl;
import cn.obbenix.user.databinding.ItemToolsBindingImpl;
import cn.obbenix.user.databinding.ItemWalletsBindingImpl;
import cn.obbenix.user.databinding.TeamQrFragmentBindingImpl;
import cn.obbenix.user.databinding.UserInvitationTypeActivityBindingImpl;
import cn.obbenix.user.databinding.UserInvitationTypeItemBindingImpl;
import cn.obbenix.user.databinding.UserItemProjectQrBindingImpl;
import cn.obbenix.user.databinding.UserLimitedPeriodDialogBindingImpl;
import cn.obbenix.user.databinding.UserQrLayoutBindingImpl;
import cn.obbenix.user.databinding.UserRequestDialogV2BindingImpl;
import cn.obbenix.user.databinding.UserRequestItemTextBindingImpl;
import cn.obbenix.user.databinding.UserShareQrDialogBindingImpl;
import cn.obbenix.user.databinding.UserTeamFragmentV2BindingImpl;
import cn.obbenix.user.databinding.WorkQrLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the local indexes 1 to 31 used by the switch in
   * getDataBinder. SparseIntArray.get returns 0 for a missing key, so numbering starts at 1 and 0
   * means the layout does not belong to this mapper. The initial capacity of 31 equals the number
   * of entries put below.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(31);

  static {
    // Each index here must match one case in getDataBinder, and each layout also needs its tag
    // string in InnerLayoutIdLookup. For example, activity_big_picture maps to 1, so case 1
    // accepts only the tag "layout/activity_big_picture_0". Adding or removing a layout means
    // changing all three places together.
    layoutIds.put(cn.obbenix.user.R.layout.activity_big_picture, 1);
    layoutIds.put(cn.obbenix.user.R.layout.activity_document_detail, 2);
    layoutIds.put(cn.obbenix.user.R.layout.activity_local_download, 3);
    layoutIds.put(cn.obbenix.user.R.layout.dialog_create_qrcode_type, 4);
    layoutIds.put(cn.obbenix.user.R.layout.dialog_shard, 5);
    layoutIds.put(cn.obbenix.user.R.layout.fragment_m_mine, 6);
    layoutIds.put(cn.obbenix.user.R.layout.fragment_qr_pager, 7);
    layoutIds.put(cn.obbenix.user.R.layout.fragment_w_mine, 8);
    layoutIds.put(cn.obbenix.user.R.layout.item_bank, 9);
    layoutIds.put(cn.obbenix.user.R.layout.item_create_qrcode_type, 10);
    layoutIds.put(cn.obbenix.user.R.layout.item_licences, 11);
    layoutIds.put(cn.obbenix.user.R.layout.item_list_tools_child, 12);
    layoutIds.put(cn.obbenix.user.R.layout.item_local_download, 13);
    layoutIds.put(cn.obbenix.user.R.layout.item_login_out, 14);
    layoutIds.put(cn.obbenix.user.R.layout.item_m_user_info, 15);
    layoutIds.put(cn.obbenix.user.R.layout.item_mine_coin, 16);
    layoutIds.put(cn.obbenix.user.R.layout.item_project_text, 17);
    layoutIds.put(cn.obbenix.user.R.layout.item_real_name_auth, 18);
    layoutIds.put(cn.obbenix.user.R.layout.item_tools, 19);
    layoutIds.put(cn.obbenix.user.R.layout.item_wallets, 20);
    layoutIds.put(cn.obbenix.user.R.layout.team_qr_fragment, 21);
    layoutIds.put(cn.obbenix.user.R.layout.user_invitation_type_activity, 22);
    layoutIds.put(cn.obbenix.user.R.layout.user_invitation_type_item, 23);
    layoutIds.put(cn.obbenix.user.R.layout.user_item_project_qr, 24);
    layoutIds.put(cn.obbenix.user.R.layout.user_limited_period_dialog, 25);
    layoutIds.put(cn.obbenix.user.R.layout.user_qr_layout, 26);
    layoutIds.put(cn.obbenix.user.R.layout.user_request_dialog_v2, 27);
    layoutIds.put(cn.obbenix.user.R.layout.user_request_item_text, 28);
    layoutIds.put(cn.obbenix.user.R.layout.user_share_qr_dialog, 29);
    layoutIds.put(cn.obbenix.user.R.layout.user_team_fragment_v2, 30);
    layoutIds.put(cn.obbenix.user.R.layout.work_qr_layout, 31);
  }

  /**
   * Builds a new list of new mapper instances on each call rather than caching one. The capacity
   * of 17 equals the seventeen add calls that follow.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    // The data binding library's own base-adapters mapper comes first, followed by this program's
    // other modules.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.obbenix.app_env.DataBinderMapperImpl());
    result.add(new cn.obbenix.app_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.applets_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.base.DataBinderMapperImpl());
    result.add(new cn.obbenix.common_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.facelib_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.home_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.labour_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.login_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.nim_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.oss_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.resources.DataBinderMapperImpl());
    result.add(new cn.obbenix.resume_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.setting_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.startup_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.user_service.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding for a single root view in three steps: map layoutId to a local index,
   * insist on a tag, then match that tag exactly. For example, R.layout.item_bank gives index 9,
   * and with the tag "layout/item_bank_0" the result is a new ItemBankBindingImpl. A layoutId this
   * module does not know skips everything and yields null, which leaves the lookup to other
   * mappers.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // This lookup yields 0 for any layout id that was never put in layoutIds, which the check
    // below treats as not handled here.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view inflated from one of this module's layouts without a tag is an error, so this
      // throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 31 in layoutIds has its own case, so no default branch is reached
      // for a known layout. Each case accepts only its one "layout/<name>_0" string. Any other tag
      // throws IllegalArgumentException naming the layout and the tag received. The comparison
      // calls equals on the literal, so a non-String tag simply fails the match.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_big_picture_0".equals(tag)) {
            return new ActivityBigPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_big_picture is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_document_detail_0".equals(tag)) {
            return new ActivityDocumentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_document_detail is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_local_download_0".equals(tag)) {
            return new ActivityLocalDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_download is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_create_qrcode_type_0".equals(tag)) {
            return new DialogCreateQrcodeTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_qrcode_type is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/dialog_shard_0".equals(tag)) {
            return new DialogShardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_shard is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_m_mine_0".equals(tag)) {
            return new FragmentMMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_m_mine is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_qr_pager_0".equals(tag)) {
            return new FragmentQrPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr_pager is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_w_mine_0".equals(tag)) {
            return new FragmentWMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_w_mine is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_bank_0".equals(tag)) {
            return new ItemBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bank is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_create_qrcode_type_0".equals(tag)) {
            return new ItemCreateQrcodeTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_create_qrcode_type is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/item_licences_0".equals(tag)) {
            return new ItemLicencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_licences is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/item_list_tools_child_0".equals(tag)) {
            return new ItemListToolsChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_tools_child is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/item_local_download_0".equals(tag)) {
            return new ItemLocalDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_local_download is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/item_login_out_0".equals(tag)) {
            return new ItemLoginOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_login_out is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/item_m_user_info_0".equals(tag)) {
            return new ItemMUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_m_user_info is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/item_mine_coin_0".equals(tag)) {
            return new ItemMineCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_coin is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/item_project_text_0".equals(tag)) {
            return new ItemProjectTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_project_text is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/item_real_name_auth_0".equals(tag)) {
            return new ItemRealNameAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_real_name_auth is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/item_tools_0".equals(tag)) {
            return new ItemToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tools is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/item_wallets_0".equals(tag)) {
            return new ItemWalletsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wallets is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/team_qr_fragment_0".equals(tag)) {
            return new TeamQrFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for team_qr_fragment is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/user_invitation_type_activity_0".equals(tag)) {
            return new UserInvitationTypeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_invitation_type_activity is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/user_invitation_type_item_0".equals(tag)) {
            return new UserInvitationTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_invitation_type_item is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/user_item_project_qr_0".equals(tag)) {
            return new UserItemProjectQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_item_project_qr is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/user_limited_period_dialog_0".equals(tag)) {
            return new UserLimitedPeriodDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_limited_period_dialog is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/user_qr_layout_0".equals(tag)) {
            return new UserQrLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_qr_layout is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/user_request_dialog_v2_0".equals(tag)) {
            return new UserRequestDialogV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_request_dialog_v2 is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/user_request_item_text_0".equals(tag)) {
            return new UserRequestItemTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_request_item_text is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/user_share_qr_dialog_0".equals(tag)) {
            return new UserShareQrDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_share_qr_dialog is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/user_team_fragment_v2_0".equals(tag)) {
            return new UserTeamFragmentV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_team_fragment_v2 is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/work_qr_layout_0".equals(tag)) {
            return new WorkQrLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for work_qr_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from layoutIds, because every known index either
    // returns a binding or throws above.
    return null;
  }

  /**
   * Overload for layouts with several root views. A null or empty array returns null at once. For
   * a layout known to this module, only the first view's tag is checked for null, and a null tag
   * throws. On every path that does not throw, the result is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. Any other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to the R.layout resource id, not to the local 1
   * to 31 index. For example, "layout/dialog_shard_0" returns R.layout.dialog_shard. A null tag or
   * a tag not in the table returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because auto-unboxing a missing entry would throw
    // NullPointerException. A miss becomes 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. SparseArray.get returns null
   * for keys not stored, so any id outside 0 to 6 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the names of the binding variables used by this module's layouts, keyed by their integer
   * ids.
   */
  public static class InnerBrLookup {
    /**
     * Seven entries with ids 0 to 6. Id 0 is "_all", and the remaining names follow in
     * alphabetical order.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "contentLabel");
      sKeys.put(2, "data");
      sKeys.put(3, "hintLabel");
      sKeys.put(4, "info");
      sKeys.put(5, "professions");
      sKeys.put(6, "vm");
    }
  }

  /**
   * Holds the inverse of the tag checks in getDataBinder, mapping each tag string to its R.layout
   * id for getLayoutId.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The HashMap rounds the requested capacity of 31 up to a table of 32 with a resize threshold
     * of 24 under the default 0.75 load factor. The 31 entries below therefore cause one resize to
     * 64 while the class loads.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Keys must be exactly the strings compared in getDataBinder: "layout/", the layout name,
      // then "_0". A key that differs would make getLayoutId return 0 for a tag that getDataBinder
      // accepts.
      sKeys.put("layout/activity_big_picture_0", cn.obbenix.user.R.layout.activity_big_picture);
      sKeys.put("layout/activity_document_detail_0", cn.obbenix.user.R.layout.activity_document_detail);
      sKeys.put("layout/activity_local_download_0", cn.obbenix.user.R.layout.activity_local_download);
      sKeys.put("layout/dialog_create_qrcode_type_0", cn.obbenix.user.R.layout.dialog_create_qrcode_type);
      sKeys.put("layout/dialog_shard_0", cn.obbenix.user.R.layout.dialog_shard);
      sKeys.put("layout/fragment_m_mine_0", cn.obbenix.user.R.layout.fragment_m_mine);
      sKeys.put("layout/fragment_qr_pager_0", cn.obbenix.user.R.layout.fragment_qr_pager);
      sKeys.put("layout/fragment_w_mine_0", cn.obbenix.user.R.layout.fragment_w_mine);
      sKeys.put("layout/item_bank_0", cn.obbenix.user.R.layout.item_bank);
      sKeys.put("layout/item_create_qrcode_type_0", cn.obbenix.user.R.layout.item_create_qrcode_type);
      sKeys.put("layout/item_licences_0", cn.obbenix.user.R.layout.item_licences);
      sKeys.put("layout/item_list_tools_child_0", cn.obbenix.user.R.layout.item_list_tools_child);
      sKeys.put("layout/item_local_download_0", cn.obbenix.user.R.layout.item_local_download);
      sKeys.put("layout/item_login_out_0", cn.obbenix.user.R.layout.item_login_out);
      sKeys.put("layout/item_m_user_info_0", cn.obbenix.user.R.layout.item_m_user_info);
      sKeys.put("layout/item_mine_coin_0", cn.obbenix.user.R.layout.item_mine_coin);
      sKeys.put("layout/item_project_text_0", cn.obbenix.user.R.layout.item_project_text);
      sKeys.put("layout/item_real_name_auth_0", cn.obbenix.user.R.layout.item_real_name_auth);
      sKeys.put("layout/item_tools_0", cn.obbenix.user.R.layout.item_tools);
      sKeys.put("layout/item_wallets_0", cn.obbenix.user.R.layout.item_wallets);
      sKeys.put("layout/team_qr_fragment_0", cn.obbenix.user.R.layout.team_qr_fragment);
      sKeys.put("layout/user_invitation_type_activity_0", cn.obbenix.user.R.layout.user_invitation_type_activity);
      sKeys.put("layout/user_invitation_type_item_0", cn.obbenix.user.R.layout.user_invitation_type_item);
      sKeys.put("layout/user_item_project_qr_0", cn.obbenix.user.R.layout.user_item_project_qr);
      sKeys.put("layout/user_limited_period_dialog_0", cn.obbenix.user.R.layout.user_limited_period_dialog);
      sKeys.put("layout/user_qr_layout_0", cn.obbenix.user.R.layout.user_qr_layout);
      sKeys.put("layout/user_request_dialog_v2_0", cn.obbenix.user.R.layout.user_request_dialog_v2);
      sKeys.put("layout/user_request_item_text_0", cn.obbenix.user.R.layout.user_request_item_text);
      sKeys.put("layout/user_share_qr_dialog_0", cn.obbenix.user.R.layout.user_share_qr_dialog);
      sKeys.put("layout/user_team_fragment_v2_0", cn.obbenix.user.R.layout.user_team_fragment_v2);
      sKeys.put("layout/work_qr_layout_0", cn.obbenix.user.R.layout.work_qr_layout);
    }
  }
}
