/*
 * Resolves Android data binding objects for the 55 layouts of this module and translates between
 * layout resource ids, root view tag strings and binding property ids. A layout resource id is
 * first turned into a dense local index from 1 to 55 through layoutIds. getDataBinder then
 * switches on that index, checks the root view's tag against the one expected string for that
 * layout, and builds the matching binding class. InnerLayoutIdLookup does the reverse trip from a
 * tag string to a resource id, and InnerBrLookup turns a small integer property id into its name.
 * All tables are static and filled once by static initializers when their class loads, so no
 * method depends on another having been called first.
 */
package cn.obbenix.resources;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.databinding.ActivityCommonSearchBindingImpl;
import cn.obbenix.resources.databinding.ActivityImagePreviewBindingImpl;
import cn.obbenix.resources.databinding.ActivityVideoPlayerBindingImpl;
import cn.obbenix.resources.databinding.ActivityWebViewBindingImpl;
import cn.obbenix.resources.databinding.AxzTaskLayoutBindingImpl;
import cn.obbenix.resources.databinding.BaseItemRecycleNoMoreDataBindingImpl;
import cn.obbenix.resources.databinding.CommunityRecycleEmptyBindingImpl;
import cn.obbenix.resources.databinding.DialogApkUpgradeBindingImpl;
import cn.obbenix.resources.databinding.DialogApplyFaceBindingImpl;
import cn.obbenix.resources.databinding.DialogApplyLocationBindingImpl;
import cn.obbenix.resources.databinding.DialogApplyPermissionBindingImpl;
import cn.obbenix.resources.databinding.DialogChoiceAgeBindingImpl;
import cn.obbenix.resources.databinding.DialogChoiceDaterangeBindingImpl;
import cn.obbenix.resources.databinding.DialogCommInputBottomBindingImpl;
import cn.obbenix.resources.databinding.DialogCommonBottomSelectBindingImpl;
import cn.obbenix.resources.databinding.DialogFaceAuthTipsBindingImpl;
import cn.obbenix.resources.databinding.DialogInputCaptchaBindingImpl;
import cn.obbenix.resources.databinding.DialogPrivacyBindingImpl;
import cn.obbenix.resources.databinding.DialogTipTextBindingImpl;
import cn.obbenix.resources.databinding.DialogVoiceRecordingBindingImpl;
import cn.obbenix.resources.databinding.FormErrorDividerBindingImpl;
import cn.obbenix.resources.databinding.FragmentImagePreviewBindingImpl;
import cn.obbenix.resources.databinding.ItemCommonBottomSelectItemBindingImpl;
import cn.obbenix.resources.databinding.ItemPermissionApplyBindingImpl;
import cn.obbenix.resources.databinding.ItemPictureAddBindingImpl;
import cn.obbenix.resources.databinding.ItemPictureBindingImpl;
import cn.obbenix.resources.databinding.ItemWorkerPictureBindingImpl;
import cn.obbenix.resources.databinding.LayoutAxzoLabelViewBindingImpl;
import cn.obbenix.resources.databinding.LayoutAxzoRefreshHeaderBindingImpl;
import cn.obbenix.resources.databinding.LayoutAxzoTabViewBindingImpl;
import cn.obbenix.resources.databinding.LayoutChoicePictureBindingImpl;
import cn.obbenix.resources.databinding.LayoutWheelAgeRangBindingImpl;
import cn.obbenix.resources.databinding.PhoneFooterBindingImpl;
import cn.obbenix.resources.databinding.RecycleCommonEmptyBindingImpl;
import cn.obbenix.resources.databinding.ResDialogTellPhoneBindingImpl;
import cn.obbenix.resources.databinding.ResourceDialogDateBindingImpl;
import cn.obbenix.resources.databinding.ResourceDialogDateRangeBindingImpl;
import cn.obbenix.resources.databinding.ResourcesCustomImagePreviewBindingImpl;
import cn.obbenix.resources.databinding.ResourcesDialogCommSelectBindingImpl;
import cn.obbenix.resources.databinding.ResourcesDialogRemoveSquadBindingImpl;
import cn.obbenix.resources.databinding.ResourcesDialogSelectDeliveManagerBindingImpl;
import cn.obbenix.resources.databinding.ResourcesExpandableTextViewBindingImpl;
import cn.obbenix.resources.databinding.ResourcesFragmentDateRangeBindingImpl;
import cn.obbenix.resources.databinding.ResourcesItemDeliveManagerBindingImpl;
import cn.obbenix.resources.databinding.ResourcesItemSelectBindingImpl;
import cn.obbenix.resources.databinding.ResourcesItemTagBindingImpl;
import cn.obbenix.resources.databinding.ResourcesLayoutBottomButtonBindingImpl;
import cn.obbenix.resources.databinding.ResourcesLayoutPendingEmptyBindingImpl;
import cn.obbenix.resources.databinding.ResourcesLayoutPendingHeaderBindingImpl;
import cn.obbenix.resources.databinding.ResouresEditDialogBindingImpl;
import cn.obbenix.resources.databinding.TallyRecycleEmptyTallyBindingImpl;
import cn.obbenix.resources.databinding.TeamDialogTipCommonBindingImpl;
import cn.obbenix.resources.databinding.ViewPickDateBindingImpl;
import cn.obbenix.resources.databinding.ViewPlayVoiceBindingImpl;
import cn.obbenix.resources.databinding.WorkbenchRecycleEmptyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data binding mapper for the layouts of cn.obbenix.resources. It converts between layout ids, view
 * tags and binding classes, and lists the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps an R.layout resource id to a local index from 1 to 55, with initial capacity 55 for the
   * 55 entries. SparseIntArray.get returns 0 for a key it does not hold, and no entry uses 0, so 0
   * means the layout is not handled here. For example, R.layout.dialog_privacy yields 18, while a
   * layout id from another module yields 0, and getDataBinder then returns null.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(55);
  static {
    // Indices follow the alphabetical order of the layout names, so item_picture is 25 and
    // item_picture_add is 26. Each index must match a case label in the switch of the single-view
    // getDataBinder, and for 28, 30 and 47 also in the array overload. Renumbering one side
    // without the other would send a view to the wrong binding constructor or to an exception.
    layoutIds.put(R.layout.activity_common_search, 1);
    layoutIds.put(R.layout.activity_image_preview, 2);
    layoutIds.put(R.layout.activity_video_player, 3);
    layoutIds.put(R.layout.activity_web_view, 4);
    layoutIds.put(R.layout.axz_task_layout, 5);
    layoutIds.put(R.layout.base_item_recycle_no_more_data, 6);
    layoutIds.put(R.layout.community_recycle_empty, 7);
    layoutIds.put(R.layout.dialog_apk_upgrade, 8);
    layoutIds.put(R.layout.dialog_apply_face, 9);
    layoutIds.put(R.layout.dialog_apply_location, 10);
    layoutIds.put(R.layout.dialog_apply_permission, 11);
    layoutIds.put(R.layout.dialog_choice_age, 12);
    layoutIds.put(R.layout.dialog_choice_daterange, 13);
    layoutIds.put(R.layout.dialog_comm_input_bottom, 14);
    layoutIds.put(R.layout.dialog_common_bottom_select, 15);
    layoutIds.put(R.layout.dialog_face_auth_tips, 16);
    layoutIds.put(R.layout.dialog_input_captcha, 17);
    layoutIds.put(R.layout.dialog_privacy, 18);
    layoutIds.put(R.layout.dialog_tip_text, 19);
    layoutIds.put(R.layout.dialog_voice_recording, 20);
    layoutIds.put(R.layout.form_error_divider, 21);
    layoutIds.put(R.layout.fragment_image_preview, 22);
    layoutIds.put(R.layout.item_common_bottom_select_item, 23);
    layoutIds.put(R.layout.item_permission_apply, 24);
    layoutIds.put(R.layout.item_picture, 25);
    layoutIds.put(R.layout.item_picture_add, 26);
    layoutIds.put(R.layout.item_worker_picture, 27);
    layoutIds.put(R.layout.layout_axzo_label_view, 28);
    layoutIds.put(R.layout.layout_axzo_refresh_header, 29);
    layoutIds.put(R.layout.layout_axzo_tab_view, 30);
    layoutIds.put(R.layout.layout_choice_picture, 31);
    layoutIds.put(R.layout.layout_wheel_age_rang, 32);
    layoutIds.put(R.layout.phone_footer, 33);
    layoutIds.put(R.layout.recycle_common_empty, 34);
    layoutIds.put(R.layout.res_dialog_tell_phone, 35);
    layoutIds.put(R.layout.resource_dialog_date, 36);
    layoutIds.put(R.layout.resource_dialog_date_range, 37);
    layoutIds.put(R.layout.resources_custom_image_preview, 38);
    layoutIds.put(R.layout.resources_dialog_comm_select, 39);
    layoutIds.put(R.layout.resources_dialog_remove_squad, 40);
    layoutIds.put(R.layout.resources_dialog_select_delive_manager, 41);
    layoutIds.put(R.layout.resources_expandable_text_view, 42);
    layoutIds.put(R.layout.resources_fragment_date_range, 43);
    layoutIds.put(R.layout.resources_item_delive_manager, 44);
    layoutIds.put(R.layout.resources_item_select, 45);
    layoutIds.put(R.layout.resources_item_tag, 46);
    layoutIds.put(R.layout.resources_layout_bottom_button, 47);
    layoutIds.put(R.layout.resources_layout_pending_empty, 48);
    layoutIds.put(R.layout.resources_layout_pending_header, 49);
    layoutIds.put(R.layout.resoures_edit_dialog, 50);
    layoutIds.put(R.layout.tally_recycle_empty_tally, 51);
    layoutIds.put(R.layout.team_dialog_tip_common, 52);
    layoutIds.put(R.layout.view_pick_date, 53);
    layoutIds.put(R.layout.view_play_voice, 54);
    layoutIds.put(R.layout.workbench_recycle_empty, 55);
  }

  /**
   * Builds the binding for one root view. An unknown layout id returns null without reading the
   * tag. A registered layout whose view has no tag throws RuntimeException, and a tag that differs
   * from the one expected string throws IllegalArgumentException naming the layout and the
   * received tag. A match returns a new binding object for that component and view, so each call
   * allocates a fresh binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // This is 0 for any layout id missing from layoutIds, which skips the whole block and reaches
    // the null return at the end.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout id is known to belong here, so views of foreign
      // layouts are never inspected.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag on a registered layout is treated as an error and not as an unknown
        // layout. Returning null here would instead let a caller treat the view as unbound.
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 55 that layoutIds can produce has a case below, and every case
      // either returns a binding or throws. The null return after the switch is therefore reached
      // only through the index-0 path.
      switch(localizedLayoutId) {
        // The pattern repeats for each case. The literal is the receiver of equals, so a null-safe
        // comparison against a tag of any type works, and a non-String tag simply fails the match
        // and throws IllegalArgumentException.
        case  1: {
          // Only the variant ending in _0 is accepted, so a tag such as
          // layout/activity_common_search_1 is rejected with the message below.
          if("layout/activity_common_search_0".equals(tag)) {
            return new ActivityCommonSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_search is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_image_preview_0".equals(tag)) {
            return new ActivityImagePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_preview is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/axz_task_layout_0".equals(tag)) {
            return new AxzTaskLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for axz_task_layout is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/base_item_recycle_no_more_data_0".equals(tag)) {
            return new BaseItemRecycleNoMoreDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_item_recycle_no_more_data is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/community_recycle_empty_0".equals(tag)) {
            return new CommunityRecycleEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_recycle_empty is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/dialog_apk_upgrade_0".equals(tag)) {
            return new DialogApkUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_apk_upgrade is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/dialog_apply_face_0".equals(tag)) {
            return new DialogApplyFaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_apply_face is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/dialog_apply_location_0".equals(tag)) {
            return new DialogApplyLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_apply_location is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/dialog_apply_permission_0".equals(tag)) {
            return new DialogApplyPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_apply_permission is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/dialog_choice_age_0".equals(tag)) {
            return new DialogChoiceAgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choice_age is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/dialog_choice_daterange_0".equals(tag)) {
            return new DialogChoiceDaterangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choice_daterange is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/dialog_comm_input_bottom_0".equals(tag)) {
            return new DialogCommInputBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_comm_input_bottom is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/dialog_common_bottom_select_0".equals(tag)) {
            return new DialogCommonBottomSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_bottom_select is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/dialog_face_auth_tips_0".equals(tag)) {
            return new DialogFaceAuthTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_face_auth_tips is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/dialog_input_captcha_0".equals(tag)) {
            return new DialogInputCaptchaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input_captcha is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/dialog_privacy_0".equals(tag)) {
            return new DialogPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/dialog_tip_text_0".equals(tag)) {
            return new DialogTipTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tip_text is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/dialog_voice_recording_0".equals(tag)) {
            return new DialogVoiceRecordingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_voice_recording is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/form_error_divider_0".equals(tag)) {
            return new FormErrorDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_error_divider is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/fragment_image_preview_0".equals(tag)) {
            return new FragmentImagePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_preview is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/item_common_bottom_select_item_0".equals(tag)) {
            return new ItemCommonBottomSelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_bottom_select_item is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/item_permission_apply_0".equals(tag)) {
            return new ItemPermissionApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_permission_apply is invalid. Received: " + tag);
        }
        // Case 25 is item_picture and case 26 is item_picture_add. The alphabetical numbering puts
        // the shorter name first, and the imports are in a different order, so match cases by the
        // tag string rather than by import position.
        case  25: {
          if("layout/item_picture_0".equals(tag)) {
            return new ItemPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_picture is invalid. Received: " + tag);
        }
        case  26: {
          if("layout/item_picture_add_0".equals(tag)) {
            return new ItemPictureAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_picture_add is invalid. Received: " + tag);
        }
        case  27: {
          if("layout/item_worker_picture_0".equals(tag)) {
            return new ItemWorkerPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_worker_picture is invalid. Received: " + tag);
        }
        case  28: {
          if("layout/layout_axzo_label_view_0".equals(tag)) {
            // This binding's constructor takes a View array, so the single root view is wrapped in
            // a one-element array. Cases 30 and 47 do the same, and these three are the only
            // layouts also handled by the array overload.
            return new LayoutAxzoLabelViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_axzo_label_view is invalid. Received: " + tag);
        }
        case  29: {
          if("layout/layout_axzo_refresh_header_0".equals(tag)) {
            return new LayoutAxzoRefreshHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_axzo_refresh_header is invalid. Received: " + tag);
        }
        case  30: {
          if("layout/layout_axzo_tab_view_0".equals(tag)) {
            // Same one-element wrapping as case 28, because LayoutAxzoTabViewBindingImpl is built
            // from a View array in both overloads.
            return new LayoutAxzoTabViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_axzo_tab_view is invalid. Received: " + tag);
        }
        case  31: {
          if("layout/layout_choice_picture_0".equals(tag)) {
            return new LayoutChoicePictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_choice_picture is invalid. Received: " + tag);
        }
        case  32: {
          if("layout/layout_wheel_age_rang_0".equals(tag)) {
            return new LayoutWheelAgeRangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_wheel_age_rang is invalid. Received: " + tag);
        }
        case  33: {
          if("layout/phone_footer_0".equals(tag)) {
            return new PhoneFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for phone_footer is invalid. Received: " + tag);
        }
        case  34: {
          if("layout/recycle_common_empty_0".equals(tag)) {
            return new RecycleCommonEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_common_empty is invalid. Received: " + tag);
        }
        case  35: {
          if("layout/res_dialog_tell_phone_0".equals(tag)) {
            return new ResDialogTellPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for res_dialog_tell_phone is invalid. Received: " + tag);
        }
        case  36: {
          if("layout/resource_dialog_date_0".equals(tag)) {
            return new ResourceDialogDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resource_dialog_date is invalid. Received: " + tag);
        }
        case  37: {
          if("layout/resource_dialog_date_range_0".equals(tag)) {
            return new ResourceDialogDateRangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resource_dialog_date_range is invalid. Received: " + tag);
        }
        case  38: {
          if("layout/resources_custom_image_preview_0".equals(tag)) {
            return new ResourcesCustomImagePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resources_custom_image_preview is invalid. Received: " + tag);
        }
        case  39: {
          if("layout/resources_dialog_comm_select_0".equals(tag)) {
            return new ResourcesDialogCommSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resources_dialog_comm_select is invalid. Received: " + tag);
        }
        case  40: {
          if("layout/resources_dialog_remove_squad_0".equals(tag)) {
            return new ResourcesDialogRemoveSquadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resources_dialog_remove_squad is invalid. Received: " + tag);
        }
        case  41: {
          if("layout/resources_dialog_select_delive_manager_0".equals(tag)) {
            return new ResourcesDialogSelectDeliveManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resources_dialog_select_delive_manager is invalid. Received: " + tag);
        }
        case  42: {
          if("layout/resources_expandable_text_view_0".equals(tag)) {
            return new ResourcesExpandableTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resources_expandable_text_view is invalid. Received: " + tag);
        }
        case  43: {
          if("layout/resources_fragment_date_range_0".equals(tag)) {
            return new ResourcesFragmentDateRangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resources_fragment_date_range is invalid. Received: " + tag);
        }
        case  44: {
          if("layout/resources_item_delive_manager_0".equals(tag)) {
            return new ResourcesItemDeliveManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resources_item_delive_manager is invalid. Received: " + tag);
        }
        case  45: {
          if("layout/resources_item_select_0".equals(tag)) {
            return new ResourcesItemSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resources_item_select is invalid. Received: " + tag);
        }
        case  46: {
          if("layout/resources_item_tag_0".equals(tag)) {
            return new ResourcesItemTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resources_item_tag is invalid. Received: " + tag);
        }
        case  47: {
          if("layout/resources_layout_bottom_button_0".equals(tag)) {
            // Same wrapping as cases 28 and 30. Passing the bare view would not match the array
            // constructor used in the overload below.
            return new ResourcesLayoutBottomButtonBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for resources_layout_bottom_button is invalid. Received: " + tag);
        }
        case  48: {
          if("layout/resources_layout_pending_empty_0".equals(tag)) {
            return new ResourcesLayoutPendingEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resources_layout_pending_empty is invalid. Received: " + tag);
        }
        case  49: {
          if("layout/resources_layout_pending_header_0".equals(tag)) {
            return new ResourcesLayoutPendingHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resources_layout_pending_header is invalid. Received: " + tag);
        }
        case  50: {
          if("layout/resoures_edit_dialog_0".equals(tag)) {
            return new ResouresEditDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resoures_edit_dialog is invalid. Received: " + tag);
        }
        case  51: {
          if("layout/tally_recycle_empty_tally_0".equals(tag)) {
            return new TallyRecycleEmptyTallyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tally_recycle_empty_tally is invalid. Received: " + tag);
        }
        case  52: {
          if("layout/team_dialog_tip_common_0".equals(tag)) {
            return new TeamDialogTipCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for team_dialog_tip_common is invalid. Received: " + tag);
        }
        case  53: {
          if("layout/view_pick_date_0".equals(tag)) {
            return new ViewPickDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pick_date is invalid. Received: " + tag);
        }
        case  54: {
          if("layout/view_play_voice_0".equals(tag)) {
            return new ViewPlayVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_play_voice is invalid. Received: " + tag);
        }
        // Case 55 is the highest index stored in layoutIds. A new layout added at the end of the
        // table needs its own case here, or its views fall through the switch.
        case  55: {
          if("layout/workbench_recycle_empty_0".equals(tag)) {
            return new WorkbenchRecycleEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for workbench_recycle_empty is invalid. Received: " + tag);
        }
      }
    }
    // Means the layout id is not registered in layoutIds, so a caller holding several mappers can
    // try another one.
    return null;
  }

  /**
   * Builds a binding from an array of root views, and only layouts 28, 30 and 47 are handled. Any
   * other registered layout, for example index 1 for activity_common_search, passes the tag checks
   * but matches no case and returns null. A null or empty array also returns null, and so does an
   * unregistered layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This runs before any lookup, so an empty array never reaches views[0] and cannot throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The remaining views in the array are handed to the
      // binding constructor without any tag check here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only three cases exist here, so a registered layout outside 28, 30 and 47 leaves the
      // switch without a return and ends at the null below.
      switch(localizedLayoutId) {
        case  28: {
          // The expected tag strings match those in the single-view overload, so a view accepted
          // by one overload is accepted by the other for these three layouts.
          if("layout/layout_axzo_label_view_0".equals(tag)) {
            return new LayoutAxzoLabelViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_axzo_label_view is invalid. Received: " + tag);
        }
        case  30: {
          if("layout/layout_axzo_tab_view_0".equals(tag)) {
            return new LayoutAxzoTabViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_axzo_tab_view is invalid. Received: " + tag);
        }
        case  47: {
          if("layout/resources_layout_bottom_button_0".equals(tag)) {
            return new ResourcesLayoutBottomButtonBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for resources_layout_bottom_button is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unregistered layouts and for registered layouts that have no case in this
    // overload's switch.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it turns a tag string into its R.layout id, using 0
   * for both a null tag and an unknown tag. For example, layout/dialog_privacy_0 yields
   * R.layout.dialog_privacy, which layoutIds then maps to 18.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check runs before the map lookup, so a null tag is answered with 0 without calling
    // HashMap.get.
    if (tag == null) {
      return 0;
    }
    // The map returns a boxed Integer that is null for an unknown tag. It is checked before
    // unboxing, because unboxing null would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a binding id from InnerBrLookup. SparseArray.get returns null
   * for a key it does not hold, so any id other than 0, 1 or 2 yields null, and callers must
   * handle that.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list holding one new mapper instance for each of the seven listed modules, so
   * repeated calls allocate new objects each time. The capacity of 7 equals the number of add
   * calls, so the list does not grow. The order of the adds is the order of the returned list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // The androidx baseAdapters mapper comes first, followed by the module mappers in alphabetical
    // order of package. Each is named by its fully qualified class because every one shares the
    // simple name DataBinderMapperImpl with this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.obbenix.app_env.DataBinderMapperImpl());
    result.add(new cn.obbenix.app_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.base.DataBinderMapperImpl());
    result.add(new cn.obbenix.common_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.startup_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.user_service.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table of binding property names used by convertBrIdToString. It has three entries
   * keyed 0 to 2, and the initial capacity of 3 equals that count.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Key 0 is stored as _all, next to the two named properties contentLabel and hintLabel at
      // keys 1 and 2.
      sKeys.put(0, "_all");
      sKeys.put(1, "contentLabel");
      sKeys.put(2, "hintLabel");
    }
  }

  /**
   * Holds one entry per layout, keyed by exactly the tag strings tested in getDataBinder and
   * valued by the same R.layout ids used as keys in layoutIds. Adding a layout therefore means
   * updating three places: this map, layoutIds, and the switch. If one is missed, getLayoutId and
   * getDataBinder disagree about that layout.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Every key has the form layout/<name>_0, the same single variant the getDataBinder switch
      // accepts. An entry whose suffix differs would be found by getLayoutId but rejected when the
      // binding is built.
      sKeys.put("layout/activity_common_search_0", R.layout.activity_common_search);
      sKeys.put("layout/activity_image_preview_0", R.layout.activity_image_preview);
      sKeys.put("layout/activity_video_player_0", R.layout.activity_video_player);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/axz_task_layout_0", R.layout.axz_task_layout);
      sKeys.put("layout/base_item_recycle_no_more_data_0", R.layout.base_item_recycle_no_more_data);
      sKeys.put("layout/community_recycle_empty_0", R.layout.community_recycle_empty);
      sKeys.put("layout/dialog_apk_upgrade_0", R.layout.dialog_apk_upgrade);
      sKeys.put("layout/dialog_apply_face_0", R.layout.dialog_apply_face);
      sKeys.put("layout/dialog_apply_location_0", R.layout.dialog_apply_location);
      sKeys.put("layout/dialog_apply_permission_0", R.layout.dialog_apply_permission);
      sKeys.put("layout/dialog_choice_age_0", R.layout.dialog_choice_age);
      sKeys.put("layout/dialog_choice_daterange_0", R.layout.dialog_choice_daterange);
      sKeys.put("layout/dialog_comm_input_bottom_0", R.layout.dialog_comm_input_bottom);
      sKeys.put("layout/dialog_common_bottom_select_0", R.layout.dialog_common_bottom_select);
      sKeys.put("layout/dialog_face_auth_tips_0", R.layout.dialog_face_auth_tips);
      sKeys.put("layout/dialog_input_captcha_0", R.layout.dialog_input_captcha);
      sKeys.put("layout/dialog_privacy_0", R.layout.dialog_privacy);
      sKeys.put("layout/dialog_tip_text_0", R.layout.dialog_tip_text);
      sKeys.put("layout/dialog_voice_recording_0", R.layout.dialog_voice_recording);
      sKeys.put("layout/form_error_divider_0", R.layout.form_error_divider);
      sKeys.put("layout/fragment_image_preview_0", R.layout.fragment_image_preview);
      sKeys.put("layout/item_common_bottom_select_item_0", R.layout.item_common_bottom_select_item);
      sKeys.put("layout/item_permission_apply_0", R.layout.item_permission_apply);
      sKeys.put("layout/item_picture_0", R.layout.item_picture);
      sKeys.put("layout/item_picture_add_0", R.layout.item_picture_add);
      sKeys.put("layout/item_worker_picture_0", R.layout.item_worker_picture);
      sKeys.put("layout/layout_axzo_label_view_0", R.layout.layout_axzo_label_view);
      sKeys.put("layout/layout_axzo_refresh_header_0", R.layout.layout_axzo_refresh_header);
      sKeys.put("layout/layout_axzo_tab_view_0", R.layout.layout_axzo_tab_view);
      sKeys.put("layout/layout_choice_picture_0", R.layout.layout_choice_picture);
      sKeys.put("layout/layout_wheel_age_rang_0", R.layout.layout_wheel_age_rang);
      sKeys.put("layout/phone_footer_0", R.layout.phone_footer);
      sKeys.put("layout/recycle_common_empty_0", R.layout.recycle_common_empty);
      sKeys.put("layout/res_dialog_tell_phone_0", R.layout.res_dialog_tell_phone);
      sKeys.put("layout/resource_dialog_date_0", R.layout.resource_dialog_date);
      sKeys.put("layout/resource_dialog_date_range_0", R.layout.resource_dialog_date_range);
      sKeys.put("layout/resources_custom_image_preview_0", R.layout.resources_custom_image_preview);
      sKeys.put("layout/resources_dialog_comm_select_0", R.layout.resources_dialog_comm_select);
      sKeys.put("layout/resources_dialog_remove_squad_0", R.layout.resources_dialog_remove_squad);
      sKeys.put("layout/resources_dialog_select_delive_manager_0", R.layout.resources_dialog_select_delive_manager);
      sKeys.put("layout/resources_expandable_text_view_0", R.layout.resources_expandable_text_view);
      sKeys.put("layout/resources_fragment_date_range_0", R.layout.resources_fragment_date_range);
      sKeys.put("layout/resources_item_delive_manager_0", R.layout.resources_item_delive_manager);
      sKeys.put("layout/resources_item_select_0", R.layout.resources_item_select);
      sKeys.put("layout/resources_item_tag_0", R.layout.resources_item_tag);
      sKeys.put("layout/resources_layout_bottom_button_0", R.layout.resources_layout_bottom_button);
      sKeys.put("layout/resources_layout_pending_empty_0", R.layout.resources_layout_pending_empty);
      sKeys.put("layout/resources_layout_pending_header_0", R.layout.resources_layout_pending_header);
      sKeys.put("layout/resoures_edit_dialog_0", R.layout.resoures_edit_dialog);
      sKeys.put("layout/tally_recycle_empty_tally_0", R.layout.tally_recycle_empty_tally);
      sKeys.put("layout/team_dialog_tip_common_0", R.layout.team_dialog_tip_common);
      sKeys.put("layout/view_pick_date_0", R.layout.view_pick_date);
      sKeys.put("layout/view_play_voice_0", R.layout.view_play_voice);
      sKeys.put("layout/workbench_recycle_empty_0", R.layout.workbench_recycle_empty);
    }
  }
}
