package cn.obbenix.nim.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.R;

/**
 * Data binding mapper, in the compiler's form, of the urge reminder, group, card and remote assist layouts whose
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

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);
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
            return new NimActivityLorbeFenSessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_activity_remote_assist_session is invalid. Received: " + tag);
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
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
