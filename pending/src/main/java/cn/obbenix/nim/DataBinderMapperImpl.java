/*
 * Maps this module's data-binding layouts to their binding classes and back. getDataBinder takes
 * an Android layout resource id and turns it into a local id from 1 to 80 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one tag string
 * expected for that layout and constructs the matching binding; a layout id not in the table
 * yields null. getLayoutId runs the other way, from a tag string to a resource id through
 * InnerLayoutIdLookup, and convertBrIdToString turns a small numeric binding-variable id into its
 * name. collectDependencies lists further mappers beside this one, and every lookup table is
 * static, filled once in an initializer and only read by the methods here.
 */
package cn.obbenix.nim;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.databinding.ActivityChatRecordBindingImpl;
import cn.obbenix.nim.databinding.ActivityChatRoomBindingImpl;
import cn.obbenix.nim.databinding.ActivityChatSettingBindingImpl;
import cn.obbenix.nim.databinding.ActivityChatTeamMembersBindingImpl;
import cn.obbenix.nim.databinding.ActivityUrgeReminderBindingImpl;
import cn.obbenix.nim.databinding.DialogBottomVoiceBindingImpl;
import cn.obbenix.nim.databinding.DialogUrgeSettingBindingImpl;
import cn.obbenix.nim.databinding.FragmentConverstaionListBindingImpl;
import cn.obbenix.nim.databinding.FragmentNimMsgListBindingImpl;
import cn.obbenix.nim.databinding.ItemCardOpExtensionBindingImpl;
import cn.obbenix.nim.databinding.ItemCardSubTitleInfoBindingImpl;
import cn.obbenix.nim.databinding.ItemChatMessageCustomBigdataKvBindingImpl;
import cn.obbenix.nim.databinding.ItemChatMessageCustomKvBindingImpl;
import cn.obbenix.nim.databinding.ItemUserLabBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatContainerBottomBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatContainerTopBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatEmptyFooterBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatFuncEmoticonBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatMessageBottomViewBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatMessageCickTipsBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatMessageLeftCardBigdataBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatMessageLeftCardCommonBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatMessageLeftCardOpBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatMessageLeftFileBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatMessageLeftImageBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatMessageLeftTextBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatMessageLeftVideoBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatMessageLeftVoiceBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatMessageNotifycationBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatMessageRevokeBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatMessageRightCardBigdataBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatMessageRightCardCommonBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatMessageRightCardOpBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatMessageRightFileBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatMessageRightImageBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatMessageRightTextBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatMessageRightVideoBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatMessageRightVoiceBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatPlayVoiceBindingImpl;
import cn.obbenix.nim.databinding.LayoutChatPopMenuBindingImpl;
import cn.obbenix.nim.databinding.LayoutItemOldMessageBindingImpl;
import cn.obbenix.nim.databinding.LayoutItemRecentContactBindingImpl;
import cn.obbenix.nim.databinding.LayoutItemUrgeHeaderBindingImpl;
import cn.obbenix.nim.databinding.LayoutItemUrgeReminderBindingImpl;
import cn.obbenix.nim.databinding.NimActivityCreateTeamBindingImpl;
import cn.obbenix.nim.databinding.NimActivityRemoteAssistCallingBindingImpl;
import cn.obbenix.nim.databinding.NimActivityRemoteAssistSessionBindingImpl;
import cn.obbenix.nim.databinding.NimActivityWelcomeBindingImpl;
import cn.obbenix.nim.databinding.NimDialogComplaintBindingImpl;
import cn.obbenix.nim.databinding.NimDialogCreateTeamChoiceBindingImpl;
import cn.obbenix.nim.databinding.NimDialogDownloadFileBindingImpl;
import cn.obbenix.nim.databinding.NimDialogMessageAitBindingImpl;
import cn.obbenix.nim.databinding.NimDialogMessageForwardBindingImpl;
import cn.obbenix.nim.databinding.NimDialogMessageForwardConfirmBindingImpl;
import cn.obbenix.nim.databinding.NimDialogRemoteAssistSelectorBindingImpl;
import cn.obbenix.nim.databinding.NimDialogTeamCreateExistBindingImpl;
import cn.obbenix.nim.databinding.NimDialogTeamMemberDelBindingImpl;
import cn.obbenix.nim.databinding.NimFragmentRecentContactListBindingImpl;
import cn.obbenix.nim.databinding.NimItemChatSettingBindingImpl;
import cn.obbenix.nim.databinding.NimItemClearChatHistoryBindingImpl;
import cn.obbenix.nim.databinding.NimItemComplaintBindingImpl;
import cn.obbenix.nim.databinding.NimItemComplaintDetailBindingImpl;
import cn.obbenix.nim.databinding.NimItemCreateTeamChoiceFormBindingImpl;
import cn.obbenix.nim.databinding.NimItemCreateTeamFormGroupBindingImpl;
import cn.obbenix.nim.databinding.NimItemCreateTeamImgFormBindingImpl;
import cn.obbenix.nim.databinding.NimItemCreateTeamTextFormBindingImpl;
import cn.obbenix.nim.databinding.NimItemCreateTeamTextinputFormBindingImpl;
import cn.obbenix.nim.databinding.NimItemMemberBindingImpl;
import cn.obbenix.nim.databinding.NimItemMembersBindingImpl;
import cn.obbenix.nim.databinding.NimItemMessageAitBindingImpl;
import cn.obbenix.nim.databinding.NimItemMessageForwardBindingImpl;
import cn.obbenix.nim.databinding.NimItemPersonalAreaBindingImpl;
import cn.obbenix.nim.databinding.NimItemRemoteAssistSelectorBindingImpl;
import cn.obbenix.nim.databinding.NimItemSettingMemberBindingImpl;
import cn.obbenix.nim.databinding.NimItemSettingSubSwitchBindingImpl;
import cn.obbenix.nim.databinding.NimItemSwitchEntBindingImpl;
import cn.obbenix.nim.databinding.NimItemTeamInfoBindingImpl;
import cn.obbenix.nim.databinding.NimItemTeamMemberDeleteBindingImpl;
import cn.obbenix.nim.databinding.NimItemWorkspaceBindingImpl;
import cn.obbenix.nim.databinding.NimSwitchEnterpriseDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Describes the same 80 layouts in four places: the LAYOUT_ constants, the
 * INTERNAL_LAYOUT_ID_LOOKUP entries, the switch cases in getDataBinder with their tag strings and
 * binding classes, and the InnerLayoutIdLookup entries. Adding, removing or renaming a layout
 * means changing all four together. If the table entry is missing, the layout is unmapped and
 * getDataBinder returns null for it. If the tag string does not match the one the view carries,
 * every call for that layout throws IllegalArgumentException.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as "not a layout of this mapper". The values run without gaps from 1 to
   * 80. They are private and serve only as keys between the lookup table and the switch, so they
   * need only be distinct and positive.
   */
  private static final int LAYOUT_ACTIVITYCHATRECORD = 1;

  private static final int LAYOUT_ACTIVITYCHATROOM = 2;

  private static final int LAYOUT_ACTIVITYCHATSETTING = 3;

  private static final int LAYOUT_ACTIVITYCHATTEAMMEMBERS = 4;

  private static final int LAYOUT_ACTIVITYURGEREMINDER = 5;

  private static final int LAYOUT_DIALOGBOTTOMVOICE = 6;

  private static final int LAYOUT_DIALOGURGESETTING = 7;

  private static final int LAYOUT_FRAGMENTCONVERSTAIONLIST = 8;

  private static final int LAYOUT_FRAGMENTNIMMSGLIST = 9;

  private static final int LAYOUT_ITEMCARDOPEXTENSION = 10;

  private static final int LAYOUT_ITEMCARDSUBTITLEINFO = 11;

  private static final int LAYOUT_ITEMCHATMESSAGECUSTOMBIGDATAKV = 12;

  private static final int LAYOUT_ITEMCHATMESSAGECUSTOMKV = 13;

  private static final int LAYOUT_ITEMUSERLAB = 14;

  private static final int LAYOUT_LAYOUTCHATCONTAINERBOTTOM = 15;

  private static final int LAYOUT_LAYOUTCHATCONTAINERTOP = 16;

  private static final int LAYOUT_LAYOUTCHATEMPTYFOOTER = 17;

  private static final int LAYOUT_LAYOUTCHATFUNCEMOTICON = 18;

  private static final int LAYOUT_LAYOUTCHATMESSAGEBOTTOMVIEW = 19;

  private static final int LAYOUT_LAYOUTCHATMESSAGECICKTIPS = 20;

  /**
   * The left and right message layouts come in matching kinds: card bigdata, card common, card op,
   * file, image, text, video and voice. Each side is still its own layout with its own constant,
   * tag string and binding class, and nothing here is shared between the two sides.
   */
  private static final int LAYOUT_LAYOUTCHATMESSAGELEFTCARDBIGDATA = 21;

  private static final int LAYOUT_LAYOUTCHATMESSAGELEFTCARDCOMMON = 22;

  private static final int LAYOUT_LAYOUTCHATMESSAGELEFTCARDOP = 23;

  private static final int LAYOUT_LAYOUTCHATMESSAGELEFTFILE = 24;

  private static final int LAYOUT_LAYOUTCHATMESSAGELEFTIMAGE = 25;

  private static final int LAYOUT_LAYOUTCHATMESSAGELEFTTEXT = 26;

  private static final int LAYOUT_LAYOUTCHATMESSAGELEFTVIDEO = 27;

  private static final int LAYOUT_LAYOUTCHATMESSAGELEFTVOICE = 28;

  private static final int LAYOUT_LAYOUTCHATMESSAGENOTIFYCATION = 29;

  private static final int LAYOUT_LAYOUTCHATMESSAGEREVOKE = 30;

  /**
   * First of the right-hand counterparts to ids 21 through 28. A left id and its right partner
   * differ by 10, for example LEFTTEXT 26 and RIGHTTEXT 36, because notification (29) and revoke
   * (30) fall between the two groups; no code relies on that offset.
   */
  private static final int LAYOUT_LAYOUTCHATMESSAGERIGHTCARDBIGDATA = 31;

  private static final int LAYOUT_LAYOUTCHATMESSAGERIGHTCARDCOMMON = 32;

  private static final int LAYOUT_LAYOUTCHATMESSAGERIGHTCARDOP = 33;

  private static final int LAYOUT_LAYOUTCHATMESSAGERIGHTFILE = 34;

  private static final int LAYOUT_LAYOUTCHATMESSAGERIGHTIMAGE = 35;

  private static final int LAYOUT_LAYOUTCHATMESSAGERIGHTTEXT = 36;

  private static final int LAYOUT_LAYOUTCHATMESSAGERIGHTVIDEO = 37;

  private static final int LAYOUT_LAYOUTCHATMESSAGERIGHTVOICE = 38;

  private static final int LAYOUT_LAYOUTCHATPLAYVOICE = 39;

  private static final int LAYOUT_LAYOUTCHATPOPMENU = 40;

  private static final int LAYOUT_LAYOUTITEMOLDMESSAGE = 41;

  private static final int LAYOUT_LAYOUTITEMRECENTCONTACT = 42;

  private static final int LAYOUT_LAYOUTITEMURGEHEADER = 43;

  private static final int LAYOUT_LAYOUTITEMURGEREMINDER = 44;

  /**
   * Ids follow the alphabetical order of layout names, so the 36 nim_ layouts, which sort after
   * every layout_ name, take 45 to 80. Nothing depends on the ordering itself: a new constant only
   * needs a positive value that no other constant uses.
   */
  private static final int LAYOUT_NIMACTIVITYCREATETEAM = 45;

  private static final int LAYOUT_NIMACTIVITYREMOTEASSISTCALLING = 46;

  private static final int LAYOUT_NIMACTIVITYREMOTEASSISTSESSION = 47;

  private static final int LAYOUT_NIMACTIVITYWELCOME = 48;

  /**
   * The nim_dialog_ layouts take ids 49 to 57, nine in all. nim_switch_enterprise_dialog also ends
   * in dialog, but it sorts last (80) because the order follows the full name.
   */
  private static final int LAYOUT_NIMDIALOGCOMPLAINT = 49;

  private static final int LAYOUT_NIMDIALOGCREATETEAMCHOICE = 50;

  private static final int LAYOUT_NIMDIALOGDOWNLOADFILE = 51;

  private static final int LAYOUT_NIMDIALOGMESSAGEAIT = 52;

  private static final int LAYOUT_NIMDIALOGMESSAGEFORWARD = 53;

  private static final int LAYOUT_NIMDIALOGMESSAGEFORWARDCONFIRM = 54;

  private static final int LAYOUT_NIMDIALOGREMOTEASSISTSELECTOR = 55;

  private static final int LAYOUT_NIMDIALOGTEAMCREATEEXIST = 56;

  private static final int LAYOUT_NIMDIALOGTEAMMEMBERDEL = 57;

  private static final int LAYOUT_NIMFRAGMENTRECENTCONTACTLIST = 58;

  /**
   * The nim_item_ layouts take ids 59 to 79, 21 in all. nim_item_member (68) and nim_item_members
   * (69) differ by one letter, yet they are separate layouts with separate constants, tags and
   * binding classes.
   */
  private static final int LAYOUT_NIMITEMCHATSETTING = 59;

  private static final int LAYOUT_NIMITEMCLEARCHATHISTORY = 60;

  private static final int LAYOUT_NIMITEMCOMPLAINT = 61;

  private static final int LAYOUT_NIMITEMCOMPLAINTDETAIL = 62;

  private static final int LAYOUT_NIMITEMCREATETEAMCHOICEFORM = 63;

  private static final int LAYOUT_NIMITEMCREATETEAMFORMGROUP = 64;

  private static final int LAYOUT_NIMITEMCREATETEAMIMGFORM = 65;

  private static final int LAYOUT_NIMITEMCREATETEAMTEXTFORM = 66;

  private static final int LAYOUT_NIMITEMCREATETEAMTEXTINPUTFORM = 67;

  private static final int LAYOUT_NIMITEMMEMBER = 68;

  private static final int LAYOUT_NIMITEMMEMBERS = 69;

  private static final int LAYOUT_NIMITEMMESSAGEAIT = 70;

  private static final int LAYOUT_NIMITEMMESSAGEFORWARD = 71;

  private static final int LAYOUT_NIMITEMPERSONALAREA = 72;

  private static final int LAYOUT_NIMITEMREMOTEASSISTSELECTOR = 73;

  private static final int LAYOUT_NIMITEMSETTINGMEMBER = 74;

  private static final int LAYOUT_NIMITEMSETTINGSUBSWITCH = 75;

  private static final int LAYOUT_NIMITEMSWITCHENT = 76;

  private static final int LAYOUT_NIMITEMTEAMINFO = 77;

  private static final int LAYOUT_NIMITEMTEAMMEMBERDELETE = 78;

  private static final int LAYOUT_NIMITEMWORKSPACE = 79;

  /**
   * Highest local id, equal to the initial capacity of 80 given to INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup.sKeys. A further layout would take 81. Both capacities would then be one
   * short, which costs only a regrowth, since both containers grow on demand.
   */
  private static final int LAYOUT_NIMSWITCHENTERPRISEDIALOG = 80;

  /**
   * Keyed by R.layout resource id and valued by local id. Resource ids are large, scattered
   * integers, so a SparseIntArray keeps them sorted and finds them by binary search instead of
   * indexing an array by id. The field is public and mutable, but this class writes to it only in
   * the static block below. A lookup of any id not put there returns 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(80);

  static {
    // Runs once, when the class is initialized, before any getDataBinder call can read the table.
    // Each put pairs one resource id with one local id; a repeated key would keep only the value
    // from the last put.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_record, LAYOUT_ACTIVITYCHATRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_room, LAYOUT_ACTIVITYCHATROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_setting, LAYOUT_ACTIVITYCHATSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_team_members, LAYOUT_ACTIVITYCHATTEAMMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_urge_reminder, LAYOUT_ACTIVITYURGEREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_voice, LAYOUT_DIALOGBOTTOMVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_urge_setting, LAYOUT_DIALOGURGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_converstaion_list, LAYOUT_FRAGMENTCONVERSTAIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nim_msg_list, LAYOUT_FRAGMENTNIMMSGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_op_extension, LAYOUT_ITEMCARDOPEXTENSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_sub_title_info, LAYOUT_ITEMCARDSUBTITLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message_custom_bigdata_kv, LAYOUT_ITEMCHATMESSAGECUSTOMBIGDATAKV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message_custom_kv, LAYOUT_ITEMCHATMESSAGECUSTOMKV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_lab, LAYOUT_ITEMUSERLAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_container_bottom, LAYOUT_LAYOUTCHATCONTAINERBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_container_top, LAYOUT_LAYOUTCHATCONTAINERTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_empty_footer, LAYOUT_LAYOUTCHATEMPTYFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_func_emoticon, LAYOUT_LAYOUTCHATFUNCEMOTICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_bottom_view, LAYOUT_LAYOUTCHATMESSAGEBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_cick_tips, LAYOUT_LAYOUTCHATMESSAGECICKTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_left_card_bigdata, LAYOUT_LAYOUTCHATMESSAGELEFTCARDBIGDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_left_card_common, LAYOUT_LAYOUTCHATMESSAGELEFTCARDCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_left_card_op, LAYOUT_LAYOUTCHATMESSAGELEFTCARDOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_left_file, LAYOUT_LAYOUTCHATMESSAGELEFTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_left_image, LAYOUT_LAYOUTCHATMESSAGELEFTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_left_text, LAYOUT_LAYOUTCHATMESSAGELEFTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_left_video, LAYOUT_LAYOUTCHATMESSAGELEFTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_left_voice, LAYOUT_LAYOUTCHATMESSAGELEFTVOICE);
    // Notification and revoke each have a single entry with no left/right pair, so each maps to
    // exactly one local id and one binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_notifycation, LAYOUT_LAYOUTCHATMESSAGENOTIFYCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_revoke, LAYOUT_LAYOUTCHATMESSAGEREVOKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_right_card_bigdata, LAYOUT_LAYOUTCHATMESSAGERIGHTCARDBIGDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_right_card_common, LAYOUT_LAYOUTCHATMESSAGERIGHTCARDCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_right_card_op, LAYOUT_LAYOUTCHATMESSAGERIGHTCARDOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_right_file, LAYOUT_LAYOUTCHATMESSAGERIGHTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_right_image, LAYOUT_LAYOUTCHATMESSAGERIGHTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_right_text, LAYOUT_LAYOUTCHATMESSAGERIGHTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_right_video, LAYOUT_LAYOUTCHATMESSAGERIGHTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_right_voice, LAYOUT_LAYOUTCHATMESSAGERIGHTVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_play_voice, LAYOUT_LAYOUTCHATPLAYVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_pop_menu, LAYOUT_LAYOUTCHATPOPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_old_message, LAYOUT_LAYOUTITEMOLDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_recent_contact, LAYOUT_LAYOUTITEMRECENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_urge_header, LAYOUT_LAYOUTITEMURGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_urge_reminder, LAYOUT_LAYOUTITEMURGEREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_activity_create_team, LAYOUT_NIMACTIVITYCREATETEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_activity_remote_assist_calling, LAYOUT_NIMACTIVITYREMOTEASSISTCALLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_activity_remote_assist_session, LAYOUT_NIMACTIVITYREMOTEASSISTSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_activity_welcome, LAYOUT_NIMACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_dialog_complaint, LAYOUT_NIMDIALOGCOMPLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_dialog_create_team_choice, LAYOUT_NIMDIALOGCREATETEAMCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_dialog_download_file, LAYOUT_NIMDIALOGDOWNLOADFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_dialog_message_ait, LAYOUT_NIMDIALOGMESSAGEAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_dialog_message_forward, LAYOUT_NIMDIALOGMESSAGEFORWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_dialog_message_forward_confirm, LAYOUT_NIMDIALOGMESSAGEFORWARDCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_dialog_remote_assist_selector, LAYOUT_NIMDIALOGREMOTEASSISTSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_dialog_team_create_exist, LAYOUT_NIMDIALOGTEAMCREATEEXIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_dialog_team_member_del, LAYOUT_NIMDIALOGTEAMMEMBERDEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_fragment_recent_contact_list, LAYOUT_NIMFRAGMENTRECENTCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_chat_setting, LAYOUT_NIMITEMCHATSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_clear_chat_history, LAYOUT_NIMITEMCLEARCHATHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_complaint, LAYOUT_NIMITEMCOMPLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_complaint_detail, LAYOUT_NIMITEMCOMPLAINTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_create_team_choice_form, LAYOUT_NIMITEMCREATETEAMCHOICEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_create_team_form_group, LAYOUT_NIMITEMCREATETEAMFORMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_create_team_img_form, LAYOUT_NIMITEMCREATETEAMIMGFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_create_team_text_form, LAYOUT_NIMITEMCREATETEAMTEXTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_create_team_textinput_form, LAYOUT_NIMITEMCREATETEAMTEXTINPUTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_member, LAYOUT_NIMITEMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_members, LAYOUT_NIMITEMMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_message_ait, LAYOUT_NIMITEMMESSAGEAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_message_forward, LAYOUT_NIMITEMMESSAGEFORWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_personal_area, LAYOUT_NIMITEMPERSONALAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_remote_assist_selector, LAYOUT_NIMITEMREMOTEASSISTSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_setting_member, LAYOUT_NIMITEMSETTINGMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_setting_sub_switch, LAYOUT_NIMITEMSETTINGSUBSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_switch_ent, LAYOUT_NIMITEMSWITCHENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_team_info, LAYOUT_NIMITEMTEAMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_team_member_delete, LAYOUT_NIMITEMTEAMMEMBERDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_workspace, LAYOUT_NIMITEMWORKSPACE);
    // Last of the 80 puts. The number of puts must match the number of LAYOUT_ constants;
    // otherwise a constant has no resource id leading to it and its switch case can never be
    // reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_switch_enterprise_dialog, LAYOUT_NIMSWITCHENTERPRISEDIALOG);
  }

  /**
   * Builds the binding for a layout whose root is a single view. The lookup turns the resource id
   * into a local id, and 0 means the id is not listed, so the method returns null: this mapper
   * does not handle that layout. For a listed id the root view's tag decides the outcome: it must
   * be the exact string for that layout, or an exception is thrown. Example:
   * R.layout.activity_chat_room gives local id 2, case LAYOUT_ACTIVITYCHATROOM matches the tag
   * "layout/activity_chat_room_0", and a new ActivityChatRoomBindingImpl is returned for the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get without a default returns 0 for a missing key, and the positive-id check
    // below relies on that.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every listed layout has an id from 1 to 80, and no negative value was ever put, so this test
    // separates listed from unlisted ids.
    if(localizedLayoutId > 0) {
      // The tag is read from the view itself. The checks below therefore compare what the view
      // carries with what layoutId claims, and a mismatch between the two is caught here rather
      // than when the binding is used.
      final Object tag = view.getTag();
      // A null tag is rejected for every listed layout before the switch. It raises a plain
      // RuntimeException, not the IllegalArgumentException used for a wrong tag, so a caller that
      // catches only IllegalArgumentException will not catch this case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape. It compares the tag with one fixed string by calling equals
      // on the literal, so a tag that is not a String just fails the test. It then either
      // constructs the binding or throws. There is no default branch, but every value in the
      // lookup table has a case, so any positive local id ends in a return or a throw inside the
      // switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHATRECORD: {
          // The tag format is "layout/" plus the layout name plus "_0". The same strings are the
          // keys of InnerLayoutIdLookup.sKeys, so this check and getLayoutId agree on which tag
          // belongs to which layout.
          if ("layout/activity_chat_record_0".equals(tag)) {
            // The component and the view go to the binding's constructor unchanged; this method
            // checks neither the component nor anything else about the view beyond its tag.
            return new ActivityChatRecordBindingImpl(component, view);
          }
          // The message names the expected layout and echoes the tag received. For example, a view
          // tagged "layout/activity_chat_room_0" passed with R.layout.activity_chat_record yields
          // "The tag for activity_chat_record is invalid. Received: layout/activity_chat_room_0".
          throw new IllegalArgumentException("The tag for activity_chat_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATROOM: {
          if ("layout/activity_chat_room_0".equals(tag)) {
            return new ActivityChatRoomBindingImpl(component, view);
          }
          // The throw ends the case block, so control never falls through into the next case. The
          // braces around each case only give that block its own scope.
          throw new IllegalArgumentException("The tag for activity_chat_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATSETTING: {
          if ("layout/activity_chat_setting_0".equals(tag)) {
            return new ActivityChatSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATTEAMMEMBERS: {
          if ("layout/activity_chat_team_members_0".equals(tag)) {
            return new ActivityChatTeamMembersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_team_members is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYURGEREMINDER: {
          if ("layout/activity_urge_reminder_0".equals(tag)) {
            return new ActivityUrgeReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_urge_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMVOICE: {
          if ("layout/dialog_bottom_voice_0".equals(tag)) {
            return new DialogBottomVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGURGESETTING: {
          if ("layout/dialog_urge_setting_0".equals(tag)) {
            return new DialogUrgeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_urge_setting is invalid. Received: " + tag);
        }
        // equals matches character for character, so the tag must spell the layout name exactly as
        // the resource name does.
        case  LAYOUT_FRAGMENTCONVERSTAIONLIST: {
          if ("layout/fragment_converstaion_list_0".equals(tag)) {
            return new FragmentConverstaionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_converstaion_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNIMMSGLIST: {
          if ("layout/fragment_nim_msg_list_0".equals(tag)) {
            return new FragmentNimMsgListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nim_msg_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARDOPEXTENSION: {
          if ("layout/item_card_op_extension_0".equals(tag)) {
            return new ItemCardOpExtensionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_op_extension is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARDSUBTITLEINFO: {
          if ("layout/item_card_sub_title_info_0".equals(tag)) {
            return new ItemCardSubTitleInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_sub_title_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMESSAGECUSTOMBIGDATAKV: {
          if ("layout/item_chat_message_custom_bigdata_kv_0".equals(tag)) {
            return new ItemChatMessageCustomBigdataKvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_message_custom_bigdata_kv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMESSAGECUSTOMKV: {
          if ("layout/item_chat_message_custom_kv_0".equals(tag)) {
            return new ItemChatMessageCustomKvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_message_custom_kv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERLAB: {
          if ("layout/item_user_lab_0".equals(tag)) {
            return new ItemUserLabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_lab is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATCONTAINERBOTTOM: {
          if ("layout/layout_chat_container_bottom_0".equals(tag)) {
            return new LayoutChatContainerBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_container_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATCONTAINERTOP: {
          if ("layout/layout_chat_container_top_0".equals(tag)) {
            return new LayoutChatContainerTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_container_top is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATEMPTYFOOTER: {
          if ("layout/layout_chat_empty_footer_0".equals(tag)) {
            return new LayoutChatEmptyFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_empty_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATFUNCEMOTICON: {
          if ("layout/layout_chat_func_emoticon_0".equals(tag)) {
            return new LayoutChatFuncEmoticonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_func_emoticon is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGEBOTTOMVIEW: {
          if ("layout/layout_chat_message_bottom_view_0".equals(tag)) {
            return new LayoutChatMessageBottomViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_bottom_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGECICKTIPS: {
          if ("layout/layout_chat_message_cick_tips_0".equals(tag)) {
            return new LayoutChatMessageCickTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_cick_tips is invalid. Received: " + tag);
        }
        // Left and right variants of one message kind are never interchangeable. A view tagged for
        // the right-hand layout and passed with this left-hand id fails the test and throws.
        case  LAYOUT_LAYOUTCHATMESSAGELEFTCARDBIGDATA: {
          if ("layout/layout_chat_message_left_card_bigdata_0".equals(tag)) {
            return new LayoutChatMessageLeftCardBigdataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_left_card_bigdata is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGELEFTCARDCOMMON: {
          if ("layout/layout_chat_message_left_card_common_0".equals(tag)) {
            return new LayoutChatMessageLeftCardCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_left_card_common is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGELEFTCARDOP: {
          if ("layout/layout_chat_message_left_card_op_0".equals(tag)) {
            return new LayoutChatMessageLeftCardOpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_left_card_op is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGELEFTFILE: {
          if ("layout/layout_chat_message_left_file_0".equals(tag)) {
            return new LayoutChatMessageLeftFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_left_file is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGELEFTIMAGE: {
          if ("layout/layout_chat_message_left_image_0".equals(tag)) {
            return new LayoutChatMessageLeftImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_left_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGELEFTTEXT: {
          if ("layout/layout_chat_message_left_text_0".equals(tag)) {
            return new LayoutChatMessageLeftTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_left_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGELEFTVIDEO: {
          if ("layout/layout_chat_message_left_video_0".equals(tag)) {
            return new LayoutChatMessageLeftVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_left_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGELEFTVOICE: {
          if ("layout/layout_chat_message_left_voice_0".equals(tag)) {
            return new LayoutChatMessageLeftVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_left_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGENOTIFYCATION: {
          if ("layout/layout_chat_message_notifycation_0".equals(tag)) {
            return new LayoutChatMessageNotifycationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_notifycation is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGEREVOKE: {
          if ("layout/layout_chat_message_revoke_0".equals(tag)) {
            return new LayoutChatMessageRevokeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_revoke is invalid. Received: " + tag);
        }
        // Mirror of the left-hand card bigdata case, with its own tag string and binding class. A
        // left-hand tag arriving here is rejected in the same way.
        case  LAYOUT_LAYOUTCHATMESSAGERIGHTCARDBIGDATA: {
          if ("layout/layout_chat_message_right_card_bigdata_0".equals(tag)) {
            return new LayoutChatMessageRightCardBigdataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_right_card_bigdata is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGERIGHTCARDCOMMON: {
          if ("layout/layout_chat_message_right_card_common_0".equals(tag)) {
            return new LayoutChatMessageRightCardCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_right_card_common is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGERIGHTCARDOP: {
          if ("layout/layout_chat_message_right_card_op_0".equals(tag)) {
            return new LayoutChatMessageRightCardOpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_right_card_op is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGERIGHTFILE: {
          if ("layout/layout_chat_message_right_file_0".equals(tag)) {
            return new LayoutChatMessageRightFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_right_file is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGERIGHTIMAGE: {
          if ("layout/layout_chat_message_right_image_0".equals(tag)) {
            return new LayoutChatMessageRightImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_right_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGERIGHTTEXT: {
          if ("layout/layout_chat_message_right_text_0".equals(tag)) {
            return new LayoutChatMessageRightTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_right_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGERIGHTVIDEO: {
          if ("layout/layout_chat_message_right_video_0".equals(tag)) {
            return new LayoutChatMessageRightVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_right_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGERIGHTVOICE: {
          if ("layout/layout_chat_message_right_voice_0".equals(tag)) {
            return new LayoutChatMessageRightVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_right_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATPLAYVOICE: {
          if ("layout/layout_chat_play_voice_0".equals(tag)) {
            return new LayoutChatPlayVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_play_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATPOPMENU: {
          if ("layout/layout_chat_pop_menu_0".equals(tag)) {
            return new LayoutChatPopMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_pop_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMOLDMESSAGE: {
          if ("layout/layout_item_old_message_0".equals(tag)) {
            return new LayoutItemOldMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_old_message is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMRECENTCONTACT: {
          if ("layout/layout_item_recent_contact_0".equals(tag)) {
            return new LayoutItemRecentContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_recent_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMURGEHEADER: {
          if ("layout/layout_item_urge_header_0".equals(tag)) {
            return new LayoutItemUrgeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_urge_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMURGEREMINDER: {
          if ("layout/layout_item_urge_reminder_0".equals(tag)) {
            return new LayoutItemUrgeReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_urge_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMACTIVITYCREATETEAM: {
          if ("layout/nim_activity_create_team_0".equals(tag)) {
            return new NimActivityCreateTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_activity_create_team is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMACTIVITYREMOTEASSISTCALLING: {
          if ("layout/nim_activity_remote_assist_calling_0".equals(tag)) {
            return new NimActivityRemoteAssistCallingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_activity_remote_assist_calling is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMACTIVITYREMOTEASSISTSESSION: {
          if ("layout/nim_activity_remote_assist_session_0".equals(tag)) {
            return new NimActivityRemoteAssistSessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_activity_remote_assist_session is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMACTIVITYWELCOME: {
          if ("layout/nim_activity_welcome_0".equals(tag)) {
            return new NimActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMDIALOGCOMPLAINT: {
          if ("layout/nim_dialog_complaint_0".equals(tag)) {
            return new NimDialogComplaintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_dialog_complaint is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMDIALOGCREATETEAMCHOICE: {
          if ("layout/nim_dialog_create_team_choice_0".equals(tag)) {
            return new NimDialogCreateTeamChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_dialog_create_team_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMDIALOGDOWNLOADFILE: {
          if ("layout/nim_dialog_download_file_0".equals(tag)) {
            return new NimDialogDownloadFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_dialog_download_file is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMDIALOGMESSAGEAIT: {
          if ("layout/nim_dialog_message_ait_0".equals(tag)) {
            return new NimDialogMessageAitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_dialog_message_ait is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMDIALOGMESSAGEFORWARD: {
          if ("layout/nim_dialog_message_forward_0".equals(tag)) {
            return new NimDialogMessageForwardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_dialog_message_forward is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMDIALOGMESSAGEFORWARDCONFIRM: {
          if ("layout/nim_dialog_message_forward_confirm_0".equals(tag)) {
            return new NimDialogMessageForwardConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_dialog_message_forward_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMDIALOGREMOTEASSISTSELECTOR: {
          if ("layout/nim_dialog_remote_assist_selector_0".equals(tag)) {
            return new NimDialogRemoteAssistSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_dialog_remote_assist_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMDIALOGTEAMCREATEEXIST: {
          if ("layout/nim_dialog_team_create_exist_0".equals(tag)) {
            return new NimDialogTeamCreateExistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_dialog_team_create_exist is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMDIALOGTEAMMEMBERDEL: {
          if ("layout/nim_dialog_team_member_del_0".equals(tag)) {
            return new NimDialogTeamMemberDelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_dialog_team_member_del is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMFRAGMENTRECENTCONTACTLIST: {
          if ("layout/nim_fragment_recent_contact_list_0".equals(tag)) {
            return new NimFragmentRecentContactListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_fragment_recent_contact_list is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMCHATSETTING: {
          if ("layout/nim_item_chat_setting_0".equals(tag)) {
            return new NimItemChatSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_chat_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMCLEARCHATHISTORY: {
          if ("layout/nim_item_clear_chat_history_0".equals(tag)) {
            return new NimItemClearChatHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_clear_chat_history is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMCOMPLAINT: {
          if ("layout/nim_item_complaint_0".equals(tag)) {
            return new NimItemComplaintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_complaint is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMCOMPLAINTDETAIL: {
          if ("layout/nim_item_complaint_detail_0".equals(tag)) {
            return new NimItemComplaintDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_complaint_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMCREATETEAMCHOICEFORM: {
          if ("layout/nim_item_create_team_choice_form_0".equals(tag)) {
            return new NimItemCreateTeamChoiceFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_create_team_choice_form is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMCREATETEAMFORMGROUP: {
          if ("layout/nim_item_create_team_form_group_0".equals(tag)) {
            return new NimItemCreateTeamFormGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_create_team_form_group is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMCREATETEAMIMGFORM: {
          if ("layout/nim_item_create_team_img_form_0".equals(tag)) {
            return new NimItemCreateTeamImgFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_create_team_img_form is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMCREATETEAMTEXTFORM: {
          if ("layout/nim_item_create_team_text_form_0".equals(tag)) {
            return new NimItemCreateTeamTextFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_create_team_text_form is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMCREATETEAMTEXTINPUTFORM: {
          if ("layout/nim_item_create_team_textinput_form_0".equals(tag)) {
            return new NimItemCreateTeamTextinputFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_create_team_textinput_form is invalid. Received: " + tag);
        }
        // "layout/nim_item_member_0" and "layout/nim_item_members_0" differ only by one letter.
        // Because equals compares whole strings, a view tagged for the plural layout never passes
        // this check, and the reverse holds in the next case.
        case  LAYOUT_NIMITEMMEMBER: {
          if ("layout/nim_item_member_0".equals(tag)) {
            return new NimItemMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_member is invalid. Received: " + tag);
        }
        // Separate case from LAYOUT_NIMITEMMEMBER (68). Local id 69 reaches only this case and
        // produces NimItemMembersBindingImpl.
        case  LAYOUT_NIMITEMMEMBERS: {
          if ("layout/nim_item_members_0".equals(tag)) {
            return new NimItemMembersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_members is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMMESSAGEAIT: {
          if ("layout/nim_item_message_ait_0".equals(tag)) {
            return new NimItemMessageAitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_message_ait is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMMESSAGEFORWARD: {
          if ("layout/nim_item_message_forward_0".equals(tag)) {
            return new NimItemMessageForwardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_message_forward is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMPERSONALAREA: {
          if ("layout/nim_item_personal_area_0".equals(tag)) {
            return new NimItemPersonalAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_personal_area is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMREMOTEASSISTSELECTOR: {
          if ("layout/nim_item_remote_assist_selector_0".equals(tag)) {
            return new NimItemRemoteAssistSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_remote_assist_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMSETTINGMEMBER: {
          if ("layout/nim_item_setting_member_0".equals(tag)) {
            return new NimItemSettingMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_setting_member is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMSETTINGSUBSWITCH: {
          if ("layout/nim_item_setting_sub_switch_0".equals(tag)) {
            return new NimItemSettingSubSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_setting_sub_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMSWITCHENT: {
          if ("layout/nim_item_switch_ent_0".equals(tag)) {
            return new NimItemSwitchEntBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_switch_ent is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMTEAMINFO: {
          if ("layout/nim_item_team_info_0".equals(tag)) {
            return new NimItemTeamInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_team_info is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMTEAMMEMBERDELETE: {
          if ("layout/nim_item_team_member_delete_0".equals(tag)) {
            return new NimItemTeamMemberDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_team_member_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMWORKSPACE: {
          if ("layout/nim_item_workspace_0".equals(tag)) {
            return new NimItemWorkspaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_workspace is invalid. Received: " + tag);
        }
        // Final case. A new layout needs a case like this in addition to its table entries.
        // Otherwise its positive local id leaves the switch unmatched, and the method returns null
        // instead of a binding.
        case  LAYOUT_NIMSWITCHENTERPRISEDIALOG: {
          if ("layout/nim_switch_enterprise_dialog_0".equals(tag)) {
            return new NimSwitchEnterpriseDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_switch_enterprise_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. On that path the tag is never
    // read, so an untagged view passed with an unlisted id gets null rather than an exception.
    return null;
  }

  /**
   * Variant for layouts whose root is several views, where the tag of the first view stands for
   * the whole layout. The switch below has no cases. No layout of this mapper gets a binding from
   * this method: a listed id returns null once the tag check passes.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array has no first view to read a tag from, so both null and length 0 return null
    // before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method: 0 for an unlisted resource id, 1 to 80 for a
    // listed one.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read and later elements are ignored. A null first element would throw
      // NullPointerException on getTag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same RuntimeException as in the single-view method, raised for a listed layout even
        // though no case follows that could use the tag.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Null on three paths: an unlisted layout id, a listed id whose first view has a tag, and the
    // null or empty array handled above.
    return null;
  }

  /**
   * Looks up the R.layout id for a root tag string in InnerLayoutIdLookup.sKeys. A null tag and an
   * unknown tag both return 0, which callers can take as not found. Example:
   * "layout/nim_item_member_0" returns R.layout.nim_item_member, while "layout/nim_item_member"
   * without the suffix is not a key and returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so get(null) would simply miss. The early return gives the same
    // 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test. Unboxing the result of a missed lookup
    // directly would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup.sKeys. Only 0, 1 and 2 are
   * known. SparseArray.get without a default returns null for a missing key, so any other id gives
   * null and callers must handle it. Example: 2 returns "hintLabel" and 3 returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, so a caller may change it without affecting later calls. Each
   * element is a new mapper instance, none is null, and the list keeps the order of the add calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 15 equals the number of mappers added below, one from the library and
    // fourteen from the listed packages, so the backing array is not grown while the list is
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    // The base-adapters mapper from the data binding library comes first, followed by one mapper
    // from each listed cn.obbenix package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each line names another package's mapper by its fully qualified name. Every one of these
    // classes is called DataBinderMapperImpl, like this class, so importing them would clash.
    result.add(new cn.obbenix.app_env.DataBinderMapperImpl());
    result.add(new cn.obbenix.app_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.applets_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.base.DataBinderMapperImpl());
    result.add(new cn.obbenix.common_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.growingio_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.home_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.login_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.map_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.nim_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.oss_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.resources.DataBinderMapperImpl());
    result.add(new cn.obbenix.startup_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.user_service.DataBinderMapperImpl());
    // The caller receives the list as built; this class keeps no reference to it or to the
    // instances inside it.
    return result;
  }

  /**
   * Static table of binding-variable names by numeric id, read by convertBrIdToString. As a nested
   * class it is initialized on first access to sKeys, not when the outer class loads.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 3 equals the number of puts below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 holds the library's "_all" entry; ids 1 and 2 hold the two label names, in
      // alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "contentLabel");
      sKeys.put(2, "hintLabel");
    }
  }

  /**
   * Maps a tag string to an R.layout id, the inverse of the tag checks in getDataBinder; within
   * this class only getLayoutId reads it. As a nested class it is initialized on first access, so
   * its 80 puts run on the first getLayoutId call, not when the outer class loads.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap(80) gets a table of 128 buckets. At the default load factor of 0.75 it resizes only
     * above 96 entries, so all 80 keys fit without a rehash.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(80);

    static {
      // Keys are the strings compared in getDataBinder's cases, and values are the resource ids
      // used as keys in INTERNAL_LAYOUT_ID_LOOKUP. A tag accepted by a case there therefore maps
      // back here to that case's layout id.
      sKeys.put("layout/activity_chat_record_0", R.layout.activity_chat_record);
      sKeys.put("layout/activity_chat_room_0", R.layout.activity_chat_room);
      sKeys.put("layout/activity_chat_setting_0", R.layout.activity_chat_setting);
      sKeys.put("layout/activity_chat_team_members_0", R.layout.activity_chat_team_members);
      sKeys.put("layout/activity_urge_reminder_0", R.layout.activity_urge_reminder);
      sKeys.put("layout/dialog_bottom_voice_0", R.layout.dialog_bottom_voice);
      sKeys.put("layout/dialog_urge_setting_0", R.layout.dialog_urge_setting);
      sKeys.put("layout/fragment_converstaion_list_0", R.layout.fragment_converstaion_list);
      sKeys.put("layout/fragment_nim_msg_list_0", R.layout.fragment_nim_msg_list);
      sKeys.put("layout/item_card_op_extension_0", R.layout.item_card_op_extension);
      sKeys.put("layout/item_card_sub_title_info_0", R.layout.item_card_sub_title_info);
      sKeys.put("layout/item_chat_message_custom_bigdata_kv_0", R.layout.item_chat_message_custom_bigdata_kv);
      sKeys.put("layout/item_chat_message_custom_kv_0", R.layout.item_chat_message_custom_kv);
      sKeys.put("layout/item_user_lab_0", R.layout.item_user_lab);
      // A repeated key would keep only the last value, so each tag must be unique. The 80 keys
      // here come from 80 distinct layout names.
      sKeys.put("layout/layout_chat_container_bottom_0", R.layout.layout_chat_container_bottom);
      sKeys.put("layout/layout_chat_container_top_0", R.layout.layout_chat_container_top);
      sKeys.put("layout/layout_chat_empty_footer_0", R.layout.layout_chat_empty_footer);
      sKeys.put("layout/layout_chat_func_emoticon_0", R.layout.layout_chat_func_emoticon);
      sKeys.put("layout/layout_chat_message_bottom_view_0", R.layout.layout_chat_message_bottom_view);
      sKeys.put("layout/layout_chat_message_cick_tips_0", R.layout.layout_chat_message_cick_tips);
      sKeys.put("layout/layout_chat_message_left_card_bigdata_0", R.layout.layout_chat_message_left_card_bigdata);
      sKeys.put("layout/layout_chat_message_left_card_common_0", R.layout.layout_chat_message_left_card_common);
      sKeys.put("layout/layout_chat_message_left_card_op_0", R.layout.layout_chat_message_left_card_op);
      sKeys.put("layout/layout_chat_message_left_file_0", R.layout.layout_chat_message_left_file);
      sKeys.put("layout/layout_chat_message_left_image_0", R.layout.layout_chat_message_left_image);
      sKeys.put("layout/layout_chat_message_left_text_0", R.layout.layout_chat_message_left_text);
      sKeys.put("layout/layout_chat_message_left_video_0", R.layout.layout_chat_message_left_video);
      sKeys.put("layout/layout_chat_message_left_voice_0", R.layout.layout_chat_message_left_voice);
      sKeys.put("layout/layout_chat_message_notifycation_0", R.layout.layout_chat_message_notifycation);
      sKeys.put("layout/layout_chat_message_revoke_0", R.layout.layout_chat_message_revoke);
      sKeys.put("layout/layout_chat_message_right_card_bigdata_0", R.layout.layout_chat_message_right_card_bigdata);
      sKeys.put("layout/layout_chat_message_right_card_common_0", R.layout.layout_chat_message_right_card_common);
      sKeys.put("layout/layout_chat_message_right_card_op_0", R.layout.layout_chat_message_right_card_op);
      sKeys.put("layout/layout_chat_message_right_file_0", R.layout.layout_chat_message_right_file);
      sKeys.put("layout/layout_chat_message_right_image_0", R.layout.layout_chat_message_right_image);
      sKeys.put("layout/layout_chat_message_right_text_0", R.layout.layout_chat_message_right_text);
      sKeys.put("layout/layout_chat_message_right_video_0", R.layout.layout_chat_message_right_video);
      sKeys.put("layout/layout_chat_message_right_voice_0", R.layout.layout_chat_message_right_voice);
      sKeys.put("layout/layout_chat_play_voice_0", R.layout.layout_chat_play_voice);
      sKeys.put("layout/layout_chat_pop_menu_0", R.layout.layout_chat_pop_menu);
      sKeys.put("layout/layout_item_old_message_0", R.layout.layout_item_old_message);
      sKeys.put("layout/layout_item_recent_contact_0", R.layout.layout_item_recent_contact);
      sKeys.put("layout/layout_item_urge_header_0", R.layout.layout_item_urge_header);
      sKeys.put("layout/layout_item_urge_reminder_0", R.layout.layout_item_urge_reminder);
      sKeys.put("layout/nim_activity_create_team_0", R.layout.nim_activity_create_team);
      sKeys.put("layout/nim_activity_remote_assist_calling_0", R.layout.nim_activity_remote_assist_calling);
      sKeys.put("layout/nim_activity_remote_assist_session_0", R.layout.nim_activity_remote_assist_session);
      sKeys.put("layout/nim_activity_welcome_0", R.layout.nim_activity_welcome);
      sKeys.put("layout/nim_dialog_complaint_0", R.layout.nim_dialog_complaint);
      sKeys.put("layout/nim_dialog_create_team_choice_0", R.layout.nim_dialog_create_team_choice);
      sKeys.put("layout/nim_dialog_download_file_0", R.layout.nim_dialog_download_file);
      sKeys.put("layout/nim_dialog_message_ait_0", R.layout.nim_dialog_message_ait);
      sKeys.put("layout/nim_dialog_message_forward_0", R.layout.nim_dialog_message_forward);
      sKeys.put("layout/nim_dialog_message_forward_confirm_0", R.layout.nim_dialog_message_forward_confirm);
      sKeys.put("layout/nim_dialog_remote_assist_selector_0", R.layout.nim_dialog_remote_assist_selector);
      sKeys.put("layout/nim_dialog_team_create_exist_0", R.layout.nim_dialog_team_create_exist);
      sKeys.put("layout/nim_dialog_team_member_del_0", R.layout.nim_dialog_team_member_del);
      sKeys.put("layout/nim_fragment_recent_contact_list_0", R.layout.nim_fragment_recent_contact_list);
      sKeys.put("layout/nim_item_chat_setting_0", R.layout.nim_item_chat_setting);
      sKeys.put("layout/nim_item_clear_chat_history_0", R.layout.nim_item_clear_chat_history);
      sKeys.put("layout/nim_item_complaint_0", R.layout.nim_item_complaint);
      sKeys.put("layout/nim_item_complaint_detail_0", R.layout.nim_item_complaint_detail);
      sKeys.put("layout/nim_item_create_team_choice_form_0", R.layout.nim_item_create_team_choice_form);
      sKeys.put("layout/nim_item_create_team_form_group_0", R.layout.nim_item_create_team_form_group);
      sKeys.put("layout/nim_item_create_team_img_form_0", R.layout.nim_item_create_team_img_form);
      sKeys.put("layout/nim_item_create_team_text_form_0", R.layout.nim_item_create_team_text_form);
      sKeys.put("layout/nim_item_create_team_textinput_form_0", R.layout.nim_item_create_team_textinput_form);
      sKeys.put("layout/nim_item_member_0", R.layout.nim_item_member);
      sKeys.put("layout/nim_item_members_0", R.layout.nim_item_members);
      sKeys.put("layout/nim_item_message_ait_0", R.layout.nim_item_message_ait);
      sKeys.put("layout/nim_item_message_forward_0", R.layout.nim_item_message_forward);
      sKeys.put("layout/nim_item_personal_area_0", R.layout.nim_item_personal_area);
      sKeys.put("layout/nim_item_remote_assist_selector_0", R.layout.nim_item_remote_assist_selector);
      sKeys.put("layout/nim_item_setting_member_0", R.layout.nim_item_setting_member);
      sKeys.put("layout/nim_item_setting_sub_switch_0", R.layout.nim_item_setting_sub_switch);
      sKeys.put("layout/nim_item_switch_ent_0", R.layout.nim_item_switch_ent);
      sKeys.put("layout/nim_item_team_info_0", R.layout.nim_item_team_info);
      sKeys.put("layout/nim_item_team_member_delete_0", R.layout.nim_item_team_member_delete);
      sKeys.put("layout/nim_item_workspace_0", R.layout.nim_item_workspace);
      // Last entry. This map, the LAYOUT_ constants and the switch must list the same layouts, or
      // getLayoutId and getDataBinder stop agreeing.
      sKeys.put("layout/nim_switch_enterprise_dialog_0", R.layout.nim_switch_enterprise_dialog);
    }
  }
}
