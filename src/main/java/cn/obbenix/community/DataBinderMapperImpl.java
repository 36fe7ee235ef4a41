/*
 * Maps this module's layout resources to their generated binding classes for Android data binding.
 * A layout resource id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that number, checks the root view's
 * tag and constructs the matching binding. getLayoutId runs the reverse path, from a tag string
 * back to a resource id, through InnerLayoutIdLookup, and convertBrIdToString turns a numeric
 * property id into its name through InnerBrLookup. All tables are static, filled once, and must
 * stay in step: a layout missing from one of them yields null or 0, or fails the tag check.
 */
package cn.obbenix.community;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.community.databinding.ActivityCommuntiyUserHomePageBindingImpl;
import cn.obbenix.community.databinding.ActivityEditWorkInfoBindingImpl;
import cn.obbenix.community.databinding.ActivityPublishCommunityBindingImpl;
import cn.obbenix.community.databinding.ActivityTopicCommunityBindingImpl;
import cn.obbenix.community.databinding.ActivityTopicCommunityListBindingImpl;
import cn.obbenix.community.databinding.CommunityActivityCommunityDetailBindingImpl;
import cn.obbenix.community.databinding.CommunityActivityCommunityMessageCenterBindingImpl;
import cn.obbenix.community.databinding.CommunityFragmentCoummunityMessageBindingImpl;
import cn.obbenix.community.databinding.CommunityItemCommentBindingImpl;
import cn.obbenix.community.databinding.CommunityItemCommentHeaderBindingImpl;
import cn.obbenix.community.databinding.CommunityItemCommunityCommentBindingImpl;
import cn.obbenix.community.databinding.CommunityItemCommunityCommentEmptyBindingImpl;
import cn.obbenix.community.databinding.CommunityItemCommunityMessageBindingImpl;
import cn.obbenix.community.databinding.CommunityMessageEmptyViewBindingImpl;
import cn.obbenix.community.databinding.CommunityUserPageEmptyViewBindingImpl;
import cn.obbenix.community.databinding.CommunityViewCommunityTypeIconBindingImpl;
import cn.obbenix.community.databinding.DialogAchievementBindingImpl;
import cn.obbenix.community.databinding.DialogCommentBindingImpl;
import cn.obbenix.community.databinding.DialogCommentDetailBindingImpl;
import cn.obbenix.community.databinding.DialogCommunityGuidanceBindingImpl;
import cn.obbenix.community.databinding.DialogCommuntiyGuidanceItemBindingImpl;
import cn.obbenix.community.databinding.DialogGuidanceUserinfoBindingImpl;
import cn.obbenix.community.databinding.DialogPublishSelectTypeBindingImpl;
import cn.obbenix.community.databinding.DialogRecordingBindingImpl;
import cn.obbenix.community.databinding.DialogRemoveCommentBindingImpl;
import cn.obbenix.community.databinding.DialogRequestPermissionBindingImpl;
import cn.obbenix.community.databinding.DialogWorkspaceBindingImpl;
import cn.obbenix.community.databinding.FragmentAchievementBindingImpl;
import cn.obbenix.community.databinding.FragmentAchievementCardBindingImpl;
import cn.obbenix.community.databinding.FragmentCommunityHomeListBindingImpl;
import cn.obbenix.community.databinding.FragmentCommunityListBindingImpl;
import cn.obbenix.community.databinding.FragmentUserPageCommunityBindingImpl;
import cn.obbenix.community.databinding.ItemCommunityDetailBindingImpl;
import cn.obbenix.community.databinding.ItemCommunityListBindingImpl;
import cn.obbenix.community.databinding.ItemHotSportBindingImpl;
import cn.obbenix.community.databinding.ItemImageBindingImpl;
import cn.obbenix.community.databinding.ItemRecommendTopicsBindingImpl;
import cn.obbenix.community.databinding.ItemTopicListBindingImpl;
import cn.obbenix.community.databinding.ItemUserAchievementBindingImpl;
import cn.obbenix.community.databinding.ItemWorkspaceBindingImpl;
import cn.obbenix.community.databinding.LayoutCommentMoreBindingImpl;
import cn.obbenix.community.databinding.LayoutCommunityItemAddBindingImpl;
import cn.obbenix.community.databinding.LayoutCommunityItemPicBindingImpl;
import cn.obbenix.community.databinding.LayoutTopicPostHeaderBindingImpl;
import cn.obbenix.community.databinding.PostItemDetailDivierBindingImpl;
import cn.obbenix.community.databinding.SelectBottomImgBindingImpl;
import cn.obbenix.community.databinding.ViewExpandableTextViewBindingImpl;
import cn.obbenix.community.databinding.ViewPlayVoiceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state of its own, so every instance behaves the same and every lookup goes
 * through the static tables. The only per-call work is reading the root view's tag and
 * constructing a binding object.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run densely from 1 to 51, and zero is kept free because SparseIntArray.get
   * returns 0 for an absent key, which getDataBinder reads as "not a layout of this module". Each
   * constant is used both as a value in INTERNAL_LAYOUT_ID_LOOKUP and as a case label in
   * getDataBinder. Two constants sharing a value would give duplicate case labels, and the switch
   * would not compile.
   */
  private static final int LAYOUT_ACTIVITYCOMMUNTIYUSERHOMEPAGE = 1;

  private static final int LAYOUT_ACTIVITYEDITWORKINFO = 2;

  private static final int LAYOUT_ACTIVITYPUBLISHCOMMUNITY = 3;

  private static final int LAYOUT_ACTIVITYTOPICCOMMUNITY = 4;

  private static final int LAYOUT_ACTIVITYTOPICCOMMUNITYLIST = 5;

  private static final int LAYOUT_COMMUNITYACTIVITYCOMMUNITYDETAIL = 6;

  private static final int LAYOUT_COMMUNITYACTIVITYCOMMUNITYMESSAGECENTER = 7;

  private static final int LAYOUT_COMMUNITYFRAGMENTCOUMMUNITYMESSAGE = 8;

  private static final int LAYOUT_COMMUNITYITEMCOMMENT = 9;

  private static final int LAYOUT_COMMUNITYITEMCOMMENTHEADER = 10;

  private static final int LAYOUT_COMMUNITYITEMCOMMUNITYCOMMENT = 11;

  private static final int LAYOUT_COMMUNITYITEMCOMMUNITYCOMMENTEMPTY = 12;

  private static final int LAYOUT_COMMUNITYITEMCOMMUNITYMESSAGE = 13;

  private static final int LAYOUT_COMMUNITYMESSAGEEMPTYVIEW = 14;

  private static final int LAYOUT_COMMUNITYUSERPAGEEMPTYVIEW = 15;

  private static final int LAYOUT_COMMUNITYVIEWCOMMUNITYTYPEICON = 16;

  private static final int LAYOUT_DIALOGACHIEVEMENT = 17;

  /**
   * Used in the worked example below: R.layout.dialog_comment maps to 18, and case 18 accepts only
   * the tag "layout/dialog_comment_0".
   */
  private static final int LAYOUT_DIALOGCOMMENT = 18;

  private static final int LAYOUT_DIALOGCOMMENTDETAIL = 19;

  private static final int LAYOUT_DIALOGCOMMUNITYGUIDANCE = 20;

  private static final int LAYOUT_DIALOGCOMMUNTIYGUIDANCEITEM = 21;

  private static final int LAYOUT_DIALOGGUIDANCEUSERINFO = 22;

  private static final int LAYOUT_DIALOGPUBLISHSELECTTYPE = 23;

  private static final int LAYOUT_DIALOGRECORDING = 24;

  private static final int LAYOUT_DIALOGREMOVECOMMENT = 25;

  private static final int LAYOUT_DIALOGREQUESTPERMISSION = 26;

  private static final int LAYOUT_DIALOGWORKSPACE = 27;

  private static final int LAYOUT_FRAGMENTACHIEVEMENT = 28;

  private static final int LAYOUT_FRAGMENTACHIEVEMENTCARD = 29;

  private static final int LAYOUT_FRAGMENTCOMMUNITYHOMELIST = 30;

  private static final int LAYOUT_FRAGMENTCOMMUNITYLIST = 31;

  private static final int LAYOUT_FRAGMENTUSERPAGECOMMUNITY = 32;

  private static final int LAYOUT_ITEMCOMMUNITYDETAIL = 33;

  private static final int LAYOUT_ITEMCOMMUNITYLIST = 34;

  private static final int LAYOUT_ITEMHOTSPORT = 35;

  private static final int LAYOUT_ITEMIMAGE = 36;

  private static final int LAYOUT_ITEMRECOMMENDTOPICS = 37;

  private static final int LAYOUT_ITEMTOPICLIST = 38;

  private static final int LAYOUT_ITEMUSERACHIEVEMENT = 39;

  private static final int LAYOUT_ITEMWORKSPACE = 40;

  private static final int LAYOUT_LAYOUTCOMMENTMORE = 41;

  private static final int LAYOUT_LAYOUTCOMMUNITYITEMADD = 42;

  private static final int LAYOUT_LAYOUTCOMMUNITYITEMPIC = 43;

  private static final int LAYOUT_LAYOUTTOPICPOSTHEADER = 44;

  private static final int LAYOUT_POSTITEMDETAILDIVIER = 45;

  private static final int LAYOUT_SELECTBOTTOMIMG = 46;

  private static final int LAYOUT_VIEWEXPANDABLETEXTVIEW = 47;

  private static final int LAYOUT_VIEWPLAYVOICE = 48;

  /**
   * The last three numbers continue on from 48. Their binding classes are named by fully qualified
   * name in getDataBinder rather than through the imports above, and their entries sit at the end
   * of every table.
   */
  private static final int LAYOUT_ACTIVITYEDITCONTENTINFO = 49;

  private static final int LAYOUT_ACTIVITYVIDEOLIST = 50;

  private static final int LAYOUT_LAYOUTVIDEO = 51;

  /**
   * Maps a resource id to its local number and is written only in the static block below, once,
   * when the class is initialized. The constructor argument only sets the initial capacity;
   * SparseIntArray grows as more keys are put.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Keys are R.layout ids assigned by the resource build, so only their pairing with the fixed
    // local numbers matters here. A repeated key would overwrite the earlier put and leave one
    // local number unreachable from getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_communtiy_user_home_page, LAYOUT_ACTIVITYCOMMUNTIYUSERHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_work_info, LAYOUT_ACTIVITYEDITWORKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_community, LAYOUT_ACTIVITYPUBLISHCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_community, LAYOUT_ACTIVITYTOPICCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_community_list, LAYOUT_ACTIVITYTOPICCOMMUNITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_activity_community_detail, LAYOUT_COMMUNITYACTIVITYCOMMUNITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_activity_community_message_center, LAYOUT_COMMUNITYACTIVITYCOMMUNITYMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_fragment_coummunity_message, LAYOUT_COMMUNITYFRAGMENTCOUMMUNITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_item_comment, LAYOUT_COMMUNITYITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_item_comment_header, LAYOUT_COMMUNITYITEMCOMMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_item_community_comment, LAYOUT_COMMUNITYITEMCOMMUNITYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_item_community_comment_empty, LAYOUT_COMMUNITYITEMCOMMUNITYCOMMENTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_item_community_message, LAYOUT_COMMUNITYITEMCOMMUNITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_message_empty_view, LAYOUT_COMMUNITYMESSAGEEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_user_page_empty_view, LAYOUT_COMMUNITYUSERPAGEEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_view_community_type_icon, LAYOUT_COMMUNITYVIEWCOMMUNITYTYPEICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_achievement, LAYOUT_DIALOGACHIEVEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_comment, LAYOUT_DIALOGCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_comment_detail, LAYOUT_DIALOGCOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_community_guidance, LAYOUT_DIALOGCOMMUNITYGUIDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_communtiy_guidance_item, LAYOUT_DIALOGCOMMUNTIYGUIDANCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_guidance_userinfo, LAYOUT_DIALOGGUIDANCEUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_publish_select_type, LAYOUT_DIALOGPUBLISHSELECTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recording, LAYOUT_DIALOGRECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_remove_comment, LAYOUT_DIALOGREMOVECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_request_permission, LAYOUT_DIALOGREQUESTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_workspace, LAYOUT_DIALOGWORKSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_achievement, LAYOUT_FRAGMENTACHIEVEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_achievement_card, LAYOUT_FRAGMENTACHIEVEMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community_home_list, LAYOUT_FRAGMENTCOMMUNITYHOMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community_list, LAYOUT_FRAGMENTCOMMUNITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_page_community, LAYOUT_FRAGMENTUSERPAGECOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_community_detail, LAYOUT_ITEMCOMMUNITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_community_list, LAYOUT_ITEMCOMMUNITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_sport, LAYOUT_ITEMHOTSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_topics, LAYOUT_ITEMRECOMMENDTOPICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_list, LAYOUT_ITEMTOPICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_achievement, LAYOUT_ITEMUSERACHIEVEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_workspace, LAYOUT_ITEMWORKSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_more, LAYOUT_LAYOUTCOMMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_community_item_add, LAYOUT_LAYOUTCOMMUNITYITEMADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_community_item_pic, LAYOUT_LAYOUTCOMMUNITYITEMPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_topic_post_header, LAYOUT_LAYOUTTOPICPOSTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_item_detail_divier, LAYOUT_POSTITEMDETAILDIVIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_bottom_img, LAYOUT_SELECTBOTTOMIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_expandable_text_view, LAYOUT_VIEWEXPANDABLETEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_play_voice, LAYOUT_VIEWPLAYVOICE);
    // These three entries give local numbers 49 to 51. They have matching cases at the end of the
    // switch in getDataBinder and matching tags at the end of InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_content_info, LAYOUT_ACTIVITYEDITCONTENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_list, LAYOUT_ACTIVITYVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video, LAYOUT_LAYOUTVIDEO);
  }

  /**
   * Builds the binding for a layout with a single root view. It returns null when layoutId is not
   * one of this module's layouts, which lets a caller that consults several mappers move on to the
   * next. For a known layout the root's tag decides the result, and a missing or wrong tag throws
   * instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id comes back as 0. For example, R.layout.dialog_comment gives 18
    // (LAYOUT_DIALOGCOMMENT), while a layout from another module gives 0 and the method ends at
    // the final return null without reading the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this module, so roots of
      // foreign layouts are never required to carry a tag.
      final Object tag = view.getTag();
      // A root of a layout this module owns must carry a tag. A null tag is raised as an unchecked
      // RuntimeException rather than turned into a null result, so the caller cannot mistake it
      // for "unknown layout".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: "layout/", then the layout file name, then "_0". The
      // comparison calls equals on the string literal, so a tag of any other type, or a
      // non-matching string, fails the match. Every case either returns or throws, so no case
      // falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMMUNTIYUSERHOMEPAGE: {
          // Trace: for layoutId R.layout.activity_communtiy_user_home_page the lookup yields 1,
          // and this case runs. A root tagged "layout/activity_communtiy_user_home_page_0" then
          // produces a new binding built from the given component and that view.
          if ("layout/activity_communtiy_user_home_page_0".equals(tag)) {
            return new ActivityCommuntiyUserHomePageBindingImpl(component, view);
          }
          // The message carries the received tag, so a mismatch (another layout's tag on this
          // root, or a different suffix) can be told apart from a null tag, which was rejected
          // before the switch.
          throw new IllegalArgumentException("The tag for activity_communtiy_user_home_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITWORKINFO: {
          if ("layout/activity_edit_work_info_0".equals(tag)) {
            return new ActivityEditWorkInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_work_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHCOMMUNITY: {
          if ("layout/activity_publish_community_0".equals(tag)) {
            return new ActivityPublishCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_community is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICCOMMUNITY: {
          if ("layout/activity_topic_community_0".equals(tag)) {
            return new ActivityTopicCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_community is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICCOMMUNITYLIST: {
          if ("layout/activity_topic_community_list_0".equals(tag)) {
            return new ActivityTopicCommunityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_community_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYACTIVITYCOMMUNITYDETAIL: {
          if ("layout/community_activity_community_detail_0".equals(tag)) {
            return new CommunityActivityCommunityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_activity_community_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYACTIVITYCOMMUNITYMESSAGECENTER: {
          if ("layout/community_activity_community_message_center_0".equals(tag)) {
            return new CommunityActivityCommunityMessageCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_activity_community_message_center is invalid. Received: " + tag);
        }
        // The literal has to equal the layout file name character for character, because equals
        // does no normalisation of case or spelling.
        case  LAYOUT_COMMUNITYFRAGMENTCOUMMUNITYMESSAGE: {
          if ("layout/community_fragment_coummunity_message_0".equals(tag)) {
            return new CommunityFragmentCoummunityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_fragment_coummunity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYITEMCOMMENT: {
          if ("layout/community_item_comment_0".equals(tag)) {
            return new CommunityItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYITEMCOMMENTHEADER: {
          if ("layout/community_item_comment_header_0".equals(tag)) {
            return new CommunityItemCommentHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_item_comment_header is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYITEMCOMMUNITYCOMMENT: {
          if ("layout/community_item_community_comment_0".equals(tag)) {
            return new CommunityItemCommunityCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_item_community_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYITEMCOMMUNITYCOMMENTEMPTY: {
          if ("layout/community_item_community_comment_empty_0".equals(tag)) {
            return new CommunityItemCommunityCommentEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_item_community_comment_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYITEMCOMMUNITYMESSAGE: {
          if ("layout/community_item_community_message_0".equals(tag)) {
            return new CommunityItemCommunityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_item_community_message is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYMESSAGEEMPTYVIEW: {
          if ("layout/community_message_empty_view_0".equals(tag)) {
            return new CommunityMessageEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_message_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYUSERPAGEEMPTYVIEW: {
          if ("layout/community_user_page_empty_view_0".equals(tag)) {
            return new CommunityUserPageEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_user_page_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYVIEWCOMMUNITYTYPEICON: {
          if ("layout/community_view_community_type_icon_0".equals(tag)) {
            return new CommunityViewCommunityTypeIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_view_community_type_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACHIEVEMENT: {
          if ("layout/dialog_achievement_0".equals(tag)) {
            return new DialogAchievementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_achievement is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMENT: {
          if ("layout/dialog_comment_0".equals(tag)) {
            return new DialogCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_comment is invalid. Received: " + tag);
        }
        // Local number 19. A root tagged "layout/dialog_comment_0" but passed with layoutId
        // R.layout.dialog_comment_detail reaches this case and throws, because the tag belongs to
        // case 18.
        case  LAYOUT_DIALOGCOMMENTDETAIL: {
          if ("layout/dialog_comment_detail_0".equals(tag)) {
            return new DialogCommentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_comment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMUNITYGUIDANCE: {
          if ("layout/dialog_community_guidance_0".equals(tag)) {
            return new DialogCommunityGuidanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_community_guidance is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMUNTIYGUIDANCEITEM: {
          if ("layout/dialog_communtiy_guidance_item_0".equals(tag)) {
            return new DialogCommuntiyGuidanceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_communtiy_guidance_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGUIDANCEUSERINFO: {
          if ("layout/dialog_guidance_userinfo_0".equals(tag)) {
            return new DialogGuidanceUserinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_guidance_userinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPUBLISHSELECTTYPE: {
          if ("layout/dialog_publish_select_type_0".equals(tag)) {
            return new DialogPublishSelectTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_publish_select_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECORDING: {
          if ("layout/dialog_recording_0".equals(tag)) {
            return new DialogRecordingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recording is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREMOVECOMMENT: {
          if ("layout/dialog_remove_comment_0".equals(tag)) {
            return new DialogRemoveCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_remove_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREQUESTPERMISSION: {
          if ("layout/dialog_request_permission_0".equals(tag)) {
            return new DialogRequestPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_request_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWORKSPACE: {
          if ("layout/dialog_workspace_0".equals(tag)) {
            return new DialogWorkspaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_workspace is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACHIEVEMENT: {
          if ("layout/fragment_achievement_0".equals(tag)) {
            return new FragmentAchievementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_achievement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACHIEVEMENTCARD: {
          if ("layout/fragment_achievement_card_0".equals(tag)) {
            return new FragmentAchievementCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_achievement_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMUNITYHOMELIST: {
          if ("layout/fragment_community_home_list_0".equals(tag)) {
            return new FragmentCommunityHomeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_community_home_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMUNITYLIST: {
          if ("layout/fragment_community_list_0".equals(tag)) {
            return new FragmentCommunityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_community_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERPAGECOMMUNITY: {
          if ("layout/fragment_user_page_community_0".equals(tag)) {
            return new FragmentUserPageCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_page_community is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMUNITYDETAIL: {
          if ("layout/item_community_detail_0".equals(tag)) {
            return new ItemCommunityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_community_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMUNITYLIST: {
          if ("layout/item_community_list_0".equals(tag)) {
            return new ItemCommunityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_community_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTSPORT: {
          if ("layout/item_hot_sport_0".equals(tag)) {
            return new ItemHotSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_sport is invalid. Received: " + tag);
        }
        // A tag such as "layout/item_image_1" does not match here, because only the "_0" form is
        // accepted.
        case  LAYOUT_ITEMIMAGE: {
          if ("layout/item_image_0".equals(tag)) {
            return new ItemImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDTOPICS: {
          if ("layout/item_recommend_topics_0".equals(tag)) {
            return new ItemRecommendTopicsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend_topics is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOPICLIST: {
          if ("layout/item_topic_list_0".equals(tag)) {
            return new ItemTopicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_topic_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERACHIEVEMENT: {
          if ("layout/item_user_achievement_0".equals(tag)) {
            return new ItemUserAchievementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_achievement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORKSPACE: {
          if ("layout/item_workspace_0".equals(tag)) {
            return new ItemWorkspaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_workspace is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTMORE: {
          if ("layout/layout_comment_more_0".equals(tag)) {
            return new LayoutCommentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMUNITYITEMADD: {
          if ("layout/layout_community_item_add_0".equals(tag)) {
            return new LayoutCommunityItemAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_community_item_add is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMUNITYITEMPIC: {
          if ("layout/layout_community_item_pic_0".equals(tag)) {
            return new LayoutCommunityItemPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_community_item_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOPICPOSTHEADER: {
          if ("layout/layout_topic_post_header_0".equals(tag)) {
            return new LayoutTopicPostHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_topic_post_header is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTITEMDETAILDIVIER: {
          if ("layout/post_item_detail_divier_0".equals(tag)) {
            return new PostItemDetailDivierBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for post_item_detail_divier is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTBOTTOMIMG: {
          if ("layout/select_bottom_img_0".equals(tag)) {
            return new SelectBottomImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_bottom_img is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEXPANDABLETEXTVIEW: {
          if ("layout/view_expandable_text_view_0".equals(tag)) {
            return new ViewExpandableTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_expandable_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPLAYVOICE: {
          if ("layout/view_play_voice_0".equals(tag)) {
            return new ViewPlayVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_play_voice is invalid. Received: " + tag);
        }
        // Cases 49 to 51 construct their bindings through fully qualified class names. Apart from
        // that, their tag check and exception follow the same pattern as every case above.
        case  LAYOUT_ACTIVITYEDITCONTENTINFO: {
          if ("layout/activity_edit_content_info_0".equals(tag)) {
            return new cn.obbenix.community.databinding.ActivityEditContentInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_content_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOLIST: {
          if ("layout/activity_video_list_0".equals(tag)) {
            return new cn.obbenix.community.databinding.ActivityVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEO: {
          if ("layout/layout_video_0".equals(tag)) {
            return new cn.obbenix.community.databinding.LayoutVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_video is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local number is 0, that is, when layoutId is absent from
    // INTERNAL_LAYOUT_ID_LOOKUP. Every stored number from 1 to 51 has a case that returns or
    // throws.
    return null;
  }

  /**
   * Overload for layouts inflated with several root views. No cases are listed here, so it returns
   * null for every input that gets past the checks. The only other outcome is a throw, when a
   * known layout's first root has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This also keeps the read of views[0]
    // below from failing on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: a layout not in this module gives 0, and the tag
    // check is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined; the remaining views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id. It returns 0 both for a null tag and
   * for any tag absent from InnerLayoutIdLookup, using 0 as the not-found value just as
   * getDataBinder does with local numbers.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without a map lookup.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_image_0" returns R.layout.item_image, while "layout/item_image_1" or a
    // bare "item_image" are absent keys and give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before returning avoids unboxing a missing entry, which would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a property id into its name through InnerBrLookup. Ids 0 to 5 are mapped, so
   * convertBrIdToString(3) gives "isSelected". Any other id, including negatives, gives null,
   * because SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding one newly constructed mapper per dependency, eleven
   * in all. The data binding runtime can consult these mappers for layouts and property ids that
   * this class answers with null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 11 equals the number of add calls below; a different count would still work,
    // since ArrayList grows as needed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    // The base adapters mapper from the data binding library comes first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The remaining ten entries are mappers for the other modules, added in alphabetical order of
    // package name.
    result.add(new cn.obbenix.app_service.DataBinderMapperImpl());
    result.add(new cn.obbenix.base.DataBinderMapperImpl());
    result.add(new cn.obbenix.camerax_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.common_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.community_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.job_hunting_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.map_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.oss_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.resources.DataBinderMapperImpl());
    result.add(new cn.obbenix.user_service.DataBinderMapperImpl());
    return result;
  }

  /**
   * Property-id-to-name table read by convertBrIdToString. As a static nested class it is
   * initialized on the first access to sKeys, not when the outer class loads.
   */
  public static class InnerBrLookup {
    /**
     * Filled only by the static block below; the constructor argument is an initial capacity.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 is paired with "_all", the name data binding uses for a change that affects every
      // property. Ids 1 to 5 follow in alphabetical order of their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "contentLabel");
      sKeys.put(2, "hintLabel");
      sKeys.put(3, "isSelected");
      sKeys.put(4, "isShowNum");
      sKeys.put(5, "phoneNumber");
    }
  }

  /**
   * Tag-string-to-R.layout-id table read by getLayoutId; it is the reverse of the tag checks in
   * getDataBinder. Like InnerBrLookup, it is initialized on the first access to sKeys.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The constructor argument is only an initial capacity; HashMap resizes as entries are added.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Each key repeats the literal that the matching case in getDataBinder compares against.
      // Each value is the R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP. A tag found here
      // therefore leads getDataBinder to a binding, not a throw, when the same layout id is passed
      // back in.
      sKeys.put("layout/activity_communtiy_user_home_page_0", R.layout.activity_communtiy_user_home_page);
      sKeys.put("layout/activity_edit_work_info_0", R.layout.activity_edit_work_info);
      sKeys.put("layout/activity_publish_community_0", R.layout.activity_publish_community);
      sKeys.put("layout/activity_topic_community_0", R.layout.activity_topic_community);
      sKeys.put("layout/activity_topic_community_list_0", R.layout.activity_topic_community_list);
      sKeys.put("layout/community_activity_community_detail_0", R.layout.community_activity_community_detail);
      sKeys.put("layout/community_activity_community_message_center_0", R.layout.community_activity_community_message_center);
      sKeys.put("layout/community_fragment_coummunity_message_0", R.layout.community_fragment_coummunity_message);
      sKeys.put("layout/community_item_comment_0", R.layout.community_item_comment);
      sKeys.put("layout/community_item_comment_header_0", R.layout.community_item_comment_header);
      sKeys.put("layout/community_item_community_comment_0", R.layout.community_item_community_comment);
      sKeys.put("layout/community_item_community_comment_empty_0", R.layout.community_item_community_comment_empty);
      sKeys.put("layout/community_item_community_message_0", R.layout.community_item_community_message);
      sKeys.put("layout/community_message_empty_view_0", R.layout.community_message_empty_view);
      sKeys.put("layout/community_user_page_empty_view_0", R.layout.community_user_page_empty_view);
      sKeys.put("layout/community_view_community_type_icon_0", R.layout.community_view_community_type_icon);
      sKeys.put("layout/dialog_achievement_0", R.layout.dialog_achievement);
      sKeys.put("layout/dialog_comment_0", R.layout.dialog_comment);
      sKeys.put("layout/dialog_comment_detail_0", R.layout.dialog_comment_detail);
      sKeys.put("layout/dialog_community_guidance_0", R.layout.dialog_community_guidance);
      sKeys.put("layout/dialog_communtiy_guidance_item_0", R.layout.dialog_communtiy_guidance_item);
      sKeys.put("layout/dialog_guidance_userinfo_0", R.layout.dialog_guidance_userinfo);
      sKeys.put("layout/dialog_publish_select_type_0", R.layout.dialog_publish_select_type);
      sKeys.put("layout/dialog_recording_0", R.layout.dialog_recording);
      sKeys.put("layout/dialog_remove_comment_0", R.layout.dialog_remove_comment);
      sKeys.put("layout/dialog_request_permission_0", R.layout.dialog_request_permission);
      sKeys.put("layout/dialog_workspace_0", R.layout.dialog_workspace);
      sKeys.put("layout/fragment_achievement_0", R.layout.fragment_achievement);
      sKeys.put("layout/fragment_achievement_card_0", R.layout.fragment_achievement_card);
      sKeys.put("layout/fragment_community_home_list_0", R.layout.fragment_community_home_list);
      sKeys.put("layout/fragment_community_list_0", R.layout.fragment_community_list);
      sKeys.put("layout/fragment_user_page_community_0", R.layout.fragment_user_page_community);
      sKeys.put("layout/item_community_detail_0", R.layout.item_community_detail);
      sKeys.put("layout/item_community_list_0", R.layout.item_community_list);
      sKeys.put("layout/item_hot_sport_0", R.layout.item_hot_sport);
      sKeys.put("layout/item_image_0", R.layout.item_image);
      sKeys.put("layout/item_recommend_topics_0", R.layout.item_recommend_topics);
      sKeys.put("layout/item_topic_list_0", R.layout.item_topic_list);
      sKeys.put("layout/item_user_achievement_0", R.layout.item_user_achievement);
      sKeys.put("layout/item_workspace_0", R.layout.item_workspace);
      sKeys.put("layout/layout_comment_more_0", R.layout.layout_comment_more);
      sKeys.put("layout/layout_community_item_add_0", R.layout.layout_community_item_add);
      sKeys.put("layout/layout_community_item_pic_0", R.layout.layout_community_item_pic);
      sKeys.put("layout/layout_topic_post_header_0", R.layout.layout_topic_post_header);
      sKeys.put("layout/post_item_detail_divier_0", R.layout.post_item_detail_divier);
      sKeys.put("layout/select_bottom_img_0", R.layout.select_bottom_img);
      sKeys.put("layout/view_expandable_text_view_0", R.layout.view_expandable_text_view);
      sKeys.put("layout/view_play_voice_0", R.layout.view_play_voice);
      // The final three tags correspond to cases 49 to 51 in getDataBinder and to the last three
      // entries of INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_edit_content_info_0", R.layout.activity_edit_content_info);
      sKeys.put("layout/activity_video_list_0", R.layout.activity_video_list);
      sKeys.put("layout/layout_video_0", R.layout.layout_video);
    }
  }
}
