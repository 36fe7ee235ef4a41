package cn.obbenix.nim.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.R;

/**
 * Data binding mapper, in the compiler's form, of the urge, group, chat message and remote assist layouts whose
 * bindings are built; the module's own cn.obbenix.nim.DataBinderMapperImpl waits with its other bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYURGEREMINDER = 1;
  private static final int LAYOUT_DIALOGURGESETTING = 2;
  private static final int LAYOUT_LAYOUTITEMURGEREMINDER = 3;
  private static final int LAYOUT_NIMACTIVITYCREATETEAM = 4;
  private static final int LAYOUT_ACTIVITYCHATTEAMMEMBERS = 5;
  private static final int LAYOUT_ACTIVITYCHATSETTING = 6;
  private static final int LAYOUT_ACTIVITYCHATRECORD = 7;
  private static final int LAYOUT_NIMITEMMEMBER = 8;
  private static final int LAYOUT_NIMITEMPERSONALAREA = 9;
  private static final int LAYOUT_NIMITEMCREATETEAMTEXTFORM = 10;
  private static final int LAYOUT_NIMITEMCREATETEAMTEXTINPUTFORM = 11;
  private static final int LAYOUT_NIMITEMWORKSPACE = 12;
  private static final int LAYOUT_LAYOUTCHATMESSAGELEFTCARDCOMMON = 13;
  private static final int LAYOUT_LAYOUTCHATMESSAGELEFTCARDOP = 14;
  private static final int LAYOUT_NIMACTIVITYREMOTEASSISTSESSION = 15;
  private static final int LAYOUT_LAYOUTCHATMESSAGELEFTTEXT = 16;
  private static final int LAYOUT_LAYOUTCHATMESSAGERIGHTTEXT = 17;
  private static final int LAYOUT_LAYOUTCHATMESSAGELEFTIMAGE = 18;
  private static final int LAYOUT_LAYOUTCHATMESSAGERIGHTIMAGE = 19;
  private static final int LAYOUT_LAYOUTCHATMESSAGELEFTVIDEO = 20;
  private static final int LAYOUT_LAYOUTCHATMESSAGERIGHTVIDEO = 21;
  private static final int LAYOUT_LAYOUTCHATMESSAGELEFTFILE = 22;
  private static final int LAYOUT_LAYOUTCHATMESSAGERIGHTFILE = 23;
  private static final int LAYOUT_LAYOUTCHATMESSAGELEFTVOICE = 24;
  private static final int LAYOUT_LAYOUTCHATMESSAGENOTIFYCATION = 25;
  private static final int LAYOUT_LAYOUTCHATMESSAGEREVOKE = 26;
  private static final int LAYOUT_LAYOUTITEMURGEHEADER = 27;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_urge_reminder, LAYOUT_ACTIVITYURGEREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_urge_setting, LAYOUT_DIALOGURGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_urge_reminder, LAYOUT_LAYOUTITEMURGEREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_activity_create_team, LAYOUT_NIMACTIVITYCREATETEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_team_members, LAYOUT_ACTIVITYCHATTEAMMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_setting, LAYOUT_ACTIVITYCHATSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_record, LAYOUT_ACTIVITYCHATRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_member, LAYOUT_NIMITEMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_personal_area, LAYOUT_NIMITEMPERSONALAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_create_team_text_form, LAYOUT_NIMITEMCREATETEAMTEXTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_create_team_textinput_form, LAYOUT_NIMITEMCREATETEAMTEXTINPUTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_item_workspace, LAYOUT_NIMITEMWORKSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_left_card_common, LAYOUT_LAYOUTCHATMESSAGELEFTCARDCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_left_card_op, LAYOUT_LAYOUTCHATMESSAGELEFTCARDOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nim_activity_remote_assist_session, LAYOUT_NIMACTIVITYREMOTEASSISTSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_left_text, LAYOUT_LAYOUTCHATMESSAGELEFTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_right_text, LAYOUT_LAYOUTCHATMESSAGERIGHTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_left_image, LAYOUT_LAYOUTCHATMESSAGELEFTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_right_image, LAYOUT_LAYOUTCHATMESSAGERIGHTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_left_video, LAYOUT_LAYOUTCHATMESSAGELEFTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_right_video, LAYOUT_LAYOUTCHATMESSAGERIGHTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_left_file, LAYOUT_LAYOUTCHATMESSAGELEFTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_right_file, LAYOUT_LAYOUTCHATMESSAGERIGHTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_left_voice, LAYOUT_LAYOUTCHATMESSAGELEFTVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_notifycation, LAYOUT_LAYOUTCHATMESSAGENOTIFYCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_message_revoke, LAYOUT_LAYOUTCHATMESSAGEREVOKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_urge_header, LAYOUT_LAYOUTITEMURGEHEADER);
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
        case  LAYOUT_ACTIVITYURGEREMINDER: {
          if ("layout/activity_urge_reminder_0".equals(tag)) {
            return new ActivityUrgeReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_urge_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGURGESETTING: {
          if ("layout/dialog_urge_setting_0".equals(tag)) {
            return new DialogUrgeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_urge_setting is invalid. Received: " + tag);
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
        case  LAYOUT_ACTIVITYCHATTEAMMEMBERS: {
          if ("layout/activity_chat_team_members_0".equals(tag)) {
            return new ActivityChatTeamMembersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_team_members is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATSETTING: {
          if ("layout/activity_chat_setting_0".equals(tag)) {
            return new ActivityChatSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATRECORD: {
          if ("layout/activity_chat_record_0".equals(tag)) {
            return new ActivityChatRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_record is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMMEMBER: {
          if ("layout/nim_item_member_0".equals(tag)) {
            return new NimItemMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_member is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMPERSONALAREA: {
          if ("layout/nim_item_personal_area_0".equals(tag)) {
            return new NimItemPersonalAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_personal_area is invalid. Received: " + tag);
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
        case  LAYOUT_NIMITEMWORKSPACE: {
          if ("layout/nim_item_workspace_0".equals(tag)) {
            return new NimItemWorkspaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_workspace is invalid. Received: " + tag);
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
        case  LAYOUT_NIMACTIVITYREMOTEASSISTSESSION: {
          if ("layout/nim_activity_remote_assist_session_0".equals(tag)) {
            return new NimActivityRemoteAssistSessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_activity_remote_assist_session is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGELEFTTEXT: {
          if ("layout/layout_chat_message_left_text_0".equals(tag)) {
            return new LayoutChatMessageLeftTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_left_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGERIGHTTEXT: {
          if ("layout/layout_chat_message_right_text_0".equals(tag)) {
            return new LayoutChatMessageRightTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_right_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGELEFTIMAGE: {
          if ("layout/layout_chat_message_left_image_0".equals(tag)) {
            return new LayoutChatMessageLeftImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_left_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGERIGHTIMAGE: {
          if ("layout/layout_chat_message_right_image_0".equals(tag)) {
            return new LayoutChatMessageRightImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_right_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGELEFTVIDEO: {
          if ("layout/layout_chat_message_left_video_0".equals(tag)) {
            return new LayoutChatMessageLeftVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_left_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGERIGHTVIDEO: {
          if ("layout/layout_chat_message_right_video_0".equals(tag)) {
            return new LayoutChatMessageRightVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_right_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGELEFTFILE: {
          if ("layout/layout_chat_message_left_file_0".equals(tag)) {
            return new LayoutChatMessageLeftFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_left_file is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATMESSAGERIGHTFILE: {
          if ("layout/layout_chat_message_right_file_0".equals(tag)) {
            return new LayoutChatMessageRightFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_message_right_file is invalid. Received: " + tag);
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
        case  LAYOUT_LAYOUTITEMURGEHEADER: {
          if ("layout/layout_item_urge_header_0".equals(tag)) {
            return new LayoutItemUrgeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_urge_header is invalid. Received: " + tag);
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
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/activity_urge_reminder_0": return R.layout.activity_urge_reminder;
      case "layout/dialog_urge_setting_0": return R.layout.dialog_urge_setting;
      case "layout/layout_item_urge_reminder_0": return R.layout.layout_item_urge_reminder;
      case "layout/nim_activity_create_team_0": return R.layout.nim_activity_create_team;
      case "layout/activity_chat_team_members_0": return R.layout.activity_chat_team_members;
      case "layout/activity_chat_setting_0": return R.layout.activity_chat_setting;
      case "layout/activity_chat_record_0": return R.layout.activity_chat_record;
      case "layout/nim_item_member_0": return R.layout.nim_item_member;
      case "layout/nim_item_personal_area_0": return R.layout.nim_item_personal_area;
      case "layout/nim_item_create_team_text_form_0": return R.layout.nim_item_create_team_text_form;
      case "layout/nim_item_create_team_textinput_form_0": return R.layout.nim_item_create_team_textinput_form;
      case "layout/nim_item_workspace_0": return R.layout.nim_item_workspace;
      case "layout/layout_chat_message_left_card_common_0": return R.layout.layout_chat_message_left_card_common;
      case "layout/layout_chat_message_left_card_op_0": return R.layout.layout_chat_message_left_card_op;
      case "layout/nim_activity_remote_assist_session_0": return R.layout.nim_activity_remote_assist_session;
      case "layout/layout_chat_message_left_text_0": return R.layout.layout_chat_message_left_text;
      case "layout/layout_chat_message_right_text_0": return R.layout.layout_chat_message_right_text;
      case "layout/layout_chat_message_left_image_0": return R.layout.layout_chat_message_left_image;
      case "layout/layout_chat_message_right_image_0": return R.layout.layout_chat_message_right_image;
      case "layout/layout_chat_message_left_video_0": return R.layout.layout_chat_message_left_video;
      case "layout/layout_chat_message_right_video_0": return R.layout.layout_chat_message_right_video;
      case "layout/layout_chat_message_left_file_0": return R.layout.layout_chat_message_left_file;
      case "layout/layout_chat_message_right_file_0": return R.layout.layout_chat_message_right_file;
      case "layout/layout_chat_message_left_voice_0": return R.layout.layout_chat_message_left_voice;
      case "layout/layout_chat_message_notifycation_0": return R.layout.layout_chat_message_notifycation;
      case "layout/layout_chat_message_revoke_0": return R.layout.layout_chat_message_revoke;
      case "layout/layout_item_urge_header_0": return R.layout.layout_item_urge_header;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
