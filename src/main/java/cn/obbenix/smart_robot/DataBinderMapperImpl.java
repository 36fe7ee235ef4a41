/*
 * Turns a layout resource id and an inflated root view into the matching binding object for this
 * module's layouts. It also answers the reverse questions: which layout a tag string names, and
 * which variable name a numeric id stands for. A resource id is first translated to a dense local
 * index through sLayoutIds; that index picks a switch case, which builds the binding only when the
 * root's tag equals the expected "layout/<name>_0" string. Ids outside this module give null or 0,
 * and collectDependencies lists other modules' mappers a caller can consult. All tables are filled
 * in static initializers and only read afterwards.
 */
package cn.obbenix.smart_robot;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.smart_robot.databinding.ActivitySmartRobotBindingImpl;
import cn.obbenix.smart_robot.databinding.DialogBottomSpeakBindingImpl;
import cn.obbenix.smart_robot.databinding.DialogSmartRobotFeedbackBindingImpl;
import cn.obbenix.smart_robot.databinding.ItemBottomFooterBindingImpl;
import cn.obbenix.smart_robot.databinding.ItemCardRouteBindingImpl;
import cn.obbenix.smart_robot.databinding.ItemMsgBodyCardBindingImpl;
import cn.obbenix.smart_robot.databinding.ItemMsgBodyTextBindingImpl;
import cn.obbenix.smart_robot.databinding.ItemStartAnswerBindingImpl;
import cn.obbenix.smart_robot.databinding.LayoutFollowUpMessageBindingImpl;
import cn.obbenix.smart_robot.databinding.LayoutLeftCardMessageBindingImpl;
import cn.obbenix.smart_robot.databinding.LayoutLeftMessageBindingImpl;
import cn.obbenix.smart_robot.databinding.LayoutReasonMessageBindingImpl;
import cn.obbenix.smart_robot.databinding.LayoutRightMessageBindingImpl;
import cn.obbenix.smart_robot.databinding.RobotItemRecommendContentBindingImpl;
import cn.obbenix.smart_robot.databinding.RobotItemReferenceBindingImpl;
import cn.obbenix.smart_robot.databinding.RobotItemReferenceContentBindingImpl;
import cn.obbenix.smart_robot.databinding.RobotPrivacyAgreementDialogBindingImpl;
import cn.obbenix.smart_robot.databinding.RobotReferenceDialogBindingImpl;
import cn.obbenix.smart_robot.databinding.SmartRobotItemHomeRecommendBindingImpl;
import cn.obbenix.smart_robot.databinding.SmartRobotItemNavSectionBindingImpl;
import cn.obbenix.smart_robot.databinding.SmartRobotLayoutPopBindingImpl;
import cn.obbenix.smart_robot.databinding.SmartRobotUpgradeGuidePopupBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves the 22 cn.obbenix.smart_robot layouts to their binding classes by layout resource id. It
 * also checks that the root view carries the expected tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indexes run from 1 to 22 with no gaps. 0 is left unused because SparseIntArray.get
     * returns 0 for a missing key, so in getDataBinder 0 has to mean "not one of ours".
     */
    private static final int LAYOUT_ACTIVITYSMARTROBOT = 1;

    private static final int LAYOUT_DIALOGBOTTOMSPEAK = 2;

    private static final int LAYOUT_DIALOGSMARTROBOTFEEDBACK = 3;

    private static final int LAYOUT_ITEMBOTTOMFOOTER = 4;

    private static final int LAYOUT_ITEMCARDROUTE = 5;

    private static final int LAYOUT_ITEMMSGBODYCARD = 6;

    private static final int LAYOUT_ITEMMSGBODYTEXT = 7;

    private static final int LAYOUT_ITEMSTARTANSWER = 8;

    private static final int LAYOUT_LAYOUTFOLLOWUPMESSAGE = 9;

    private static final int LAYOUT_LAYOUTLEFTCARDMESSAGE = 10;

    private static final int LAYOUT_LAYOUTLEFTMESSAGE = 11;

    private static final int LAYOUT_LAYOUTREASONMESSAGE = 12;

    private static final int LAYOUT_LAYOUTRIGHTMESSAGE = 13;

    private static final int LAYOUT_ROBOTITEMRECOMMENDCONTENT = 14;

    private static final int LAYOUT_ROBOTITEMREFERENCE = 15;

    private static final int LAYOUT_ROBOTITEMREFERENCECONTENT = 16;

    private static final int LAYOUT_ROBOTPRIVACYAGREEMENTDIALOG = 17;

    private static final int LAYOUT_ROBOTREFERENCEDIALOG = 18;

    private static final int LAYOUT_SMARTROBOTITEMHOMERECOMMEND = 19;

    private static final int LAYOUT_SMARTROBOTITEMNAVSECTION = 20;

    private static final int LAYOUT_SMARTROBOTLAYOUTPOP = 21;

    /**
     * Adding a layout takes four matching edits: a new index here, a put in sLayoutIds, a case in
     * getDataBinder and a tag entry in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_SMARTROBOTUPGRADEGUIDEPOPUP = 22;

    /**
     * Keyed by resource id and valued by local index; 22 is only the starting capacity, and the
     * array grows if more entries are put.
     */
    public static final SparseIntArray sLayoutIds = new SparseIntArray(22);

    static {
        // Each put pairs one R.layout id with its index. If two ids were equal, the later put
        // would replace the earlier one and that layout would become unreachable.
        sLayoutIds.put(cn.obbenix.smart_robot.R.layout.activity_smart_robot, LAYOUT_ACTIVITYSMARTROBOT);
        sLayoutIds.put(cn.obbenix.smart_robot.R.layout.dialog_bottom_speak, LAYOUT_DIALOGBOTTOMSPEAK);
        sLayoutIds.put(cn.obbenix.smart_robot.R.layout.dialog_smart_robot_feedback, LAYOUT_DIALOGSMARTROBOTFEEDBACK);
        sLayoutIds.put(cn.obbenix.smart_robot.R.layout.item_bottom_footer, LAYOUT_ITEMBOTTOMFOOTER);
        sLayoutIds.put(cn.obbenix.smart_robot.R.layout.item_card_route, LAYOUT_ITEMCARDROUTE);
        sLayoutIds.put(cn.obbenix.smart_robot.R.layout.item_msg_body_card, LAYOUT_ITEMMSGBODYCARD);
        sLayoutIds.put(cn.obbenix.smart_robot.R.layout.item_msg_body_text, LAYOUT_ITEMMSGBODYTEXT);
        sLayoutIds.put(cn.obbenix.smart_robot.R.layout.item_start_answer, LAYOUT_ITEMSTARTANSWER);
        sLayoutIds.put(cn.obbenix.smart_robot.R.layout.layout_follow_up_message, LAYOUT_LAYOUTFOLLOWUPMESSAGE);
        sLayoutIds.put(cn.obbenix.smart_robot.R.layout.layout_left_card_message, LAYOUT_LAYOUTLEFTCARDMESSAGE);
        sLayoutIds.put(cn.obbenix.smart_robot.R.layout.layout_left_message, LAYOUT_LAYOUTLEFTMESSAGE);
        sLayoutIds.put(cn.obbenix.smart_robot.R.layout.layout_reason_message, LAYOUT_LAYOUTREASONMESSAGE);
        sLayoutIds.put(cn.obbenix.smart_robot.R.layout.layout_right_message, LAYOUT_LAYOUTRIGHTMESSAGE);
        sLayoutIds.put(cn.obbenix.smart_robot.R.layout.robot_item_recommend_content, LAYOUT_ROBOTITEMRECOMMENDCONTENT);
        sLayoutIds.put(cn.obbenix.smart_robot.R.layout.robot_item_reference, LAYOUT_ROBOTITEMREFERENCE);
        sLayoutIds.put(cn.obbenix.smart_robot.R.layout.robot_item_reference_content, LAYOUT_ROBOTITEMREFERENCECONTENT);
        sLayoutIds.put(cn.obbenix.smart_robot.R.layout.robot_privacy_agreement_dialog, LAYOUT_ROBOTPRIVACYAGREEMENTDIALOG);
        sLayoutIds.put(cn.obbenix.smart_robot.R.layout.robot_reference_dialog, LAYOUT_ROBOTREFERENCEDIALOG);
        sLayoutIds.put(cn.obbenix.smart_robot.R.layout.smart_robot_item_home_recommend, LAYOUT_SMARTROBOTITEMHOMERECOMMEND);
        sLayoutIds.put(cn.obbenix.smart_robot.R.layout.smart_robot_item_nav_section, LAYOUT_SMARTROBOTITEMNAVSECTION);
        sLayoutIds.put(cn.obbenix.smart_robot.R.layout.smart_robot_layout_pop, LAYOUT_SMARTROBOTLAYOUTPOP);
        sLayoutIds.put(cn.obbenix.smart_robot.R.layout.smart_robot_upgrade_guide_popup, LAYOUT_SMARTROBOTUPGRADEGUIDEPOPUP);
    }

    /**
     * Looks up the local index, then checks the root tag against the single tag string allowed for
     * that layout before constructing the binding; the binding's constructor maps the view tree
     * itself.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, a layout id from another module is absent, so get returns 0, the if is
        // skipped and the method returns null without touching the view.
        int localizedLayoutId = sLayoutIds.get(layoutId);
        // Indexes for known ids are always positive, so > 0 is the membership test.
        if(localizedLayoutId > 0) {
            // The tag is read only after the id is known to belong here, so this mapper never
            // requires views from other modules to carry a tag.
            final Object tag = view.getTag();
            // A known layout with an untagged root is treated as a hard error rather than a null
            // result.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // There is no default branch: every value sLayoutIds can return, 1 through 22, has a
            // case, and each case either returns or throws.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYSMARTROBOT: {
                    // The check uses String.equals on the tag, so a tag that is not a String, or
                    // that names a different layout, never matches and falls through to the throw.
                    if ("layout/activity_smart_robot_0".equals(tag)) {
                        return new ActivitySmartRobotBindingImpl(component, view);
                    }
                    // For example, passing the activity_smart_robot id with a root tagged
                    // "layout/item_card_route_0" ends here, and the message carries the received
                    // tag for diagnosis.
                    throw new IllegalArgumentException("The tag for activity_smart_robot is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGBOTTOMSPEAK: {
                    if ("layout/dialog_bottom_speak_0".equals(tag)) {
                        return new DialogBottomSpeakBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_bottom_speak is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSMARTROBOTFEEDBACK: {
                    if ("layout/dialog_smart_robot_feedback_0".equals(tag)) {
                        return new DialogSmartRobotFeedbackBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_smart_robot_feedback is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMBOTTOMFOOTER: {
                    if ("layout/item_bottom_footer_0".equals(tag)) {
                        return new ItemBottomFooterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_bottom_footer is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCARDROUTE: {
                    if ("layout/item_card_route_0".equals(tag)) {
                        return new ItemCardRouteBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_card_route is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMSGBODYCARD: {
                    if ("layout/item_msg_body_card_0".equals(tag)) {
                        return new ItemMsgBodyCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_msg_body_card is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMSGBODYTEXT: {
                    if ("layout/item_msg_body_text_0".equals(tag)) {
                        return new ItemMsgBodyTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_msg_body_text is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSTARTANSWER: {
                    if ("layout/item_start_answer_0".equals(tag)) {
                        return new ItemStartAnswerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_start_answer is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTFOLLOWUPMESSAGE: {
                    if ("layout/layout_follow_up_message_0".equals(tag)) {
                        return new LayoutFollowUpMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_follow_up_message is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTLEFTCARDMESSAGE: {
                    if ("layout/layout_left_card_message_0".equals(tag)) {
                        return new LayoutLeftCardMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_left_card_message is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTLEFTMESSAGE: {
                    if ("layout/layout_left_message_0".equals(tag)) {
                        return new LayoutLeftMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_left_message is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTREASONMESSAGE: {
                    if ("layout/layout_reason_message_0".equals(tag)) {
                        return new LayoutReasonMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_reason_message is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTRIGHTMESSAGE: {
                    if ("layout/layout_right_message_0".equals(tag)) {
                        return new LayoutRightMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_right_message is invalid. Received: " + tag);
                }
                case  LAYOUT_ROBOTITEMRECOMMENDCONTENT: {
                    if ("layout/robot_item_recommend_content_0".equals(tag)) {
                        return new RobotItemRecommendContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for robot_item_recommend_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ROBOTITEMREFERENCE: {
                    if ("layout/robot_item_reference_0".equals(tag)) {
                        return new RobotItemReferenceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for robot_item_reference is invalid. Received: " + tag);
                }
                // The comparison is on the whole string, not a prefix, so robot_item_reference and
                // robot_item_reference_content stay distinct cases even though one name starts
                // with the other.
                case  LAYOUT_ROBOTITEMREFERENCECONTENT: {
                    if ("layout/robot_item_reference_content_0".equals(tag)) {
                        return new RobotItemReferenceContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for robot_item_reference_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ROBOTPRIVACYAGREEMENTDIALOG: {
                    if ("layout/robot_privacy_agreement_dialog_0".equals(tag)) {
                        return new RobotPrivacyAgreementDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for robot_privacy_agreement_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_ROBOTREFERENCEDIALOG: {
                    if ("layout/robot_reference_dialog_0".equals(tag)) {
                        return new RobotReferenceDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for robot_reference_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_SMARTROBOTITEMHOMERECOMMEND: {
                    if ("layout/smart_robot_item_home_recommend_0".equals(tag)) {
                        return new SmartRobotItemHomeRecommendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for smart_robot_item_home_recommend is invalid. Received: " + tag);
                }
                case  LAYOUT_SMARTROBOTITEMNAVSECTION: {
                    if ("layout/smart_robot_item_nav_section_0".equals(tag)) {
                        return new SmartRobotItemNavSectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for smart_robot_item_nav_section is invalid. Received: " + tag);
                }
                case  LAYOUT_SMARTROBOTLAYOUTPOP: {
                    if ("layout/smart_robot_layout_pop_0".equals(tag)) {
                        return new SmartRobotLayoutPopBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for smart_robot_layout_pop is invalid. Received: " + tag);
                }
                // Index 22 is the last case; an index added to sLayoutIds without a case here
                // would leave the switch and return null despite being a known id.
                case  LAYOUT_SMARTROBOTUPGRADEGUIDEPOPUP: {
                    if ("layout/smart_robot_upgrade_guide_popup_0".equals(tag)) {
                        return new SmartRobotUpgradeGuidePopupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for smart_robot_upgrade_guide_popup is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the id is not in sLayoutIds, since every matched case returns or
        // throws.
        return null;
    }

    /**
     * Variant for a layout that inflates into several root views. It validates the first view's
     * tag for known ids but has no case that builds a binding, so the result is null for every
     * input.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is always
        // present.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same resource-id-to-index table as the single-view overload, so unknown ids
        // skip the tag check.
        int localizedLayoutId = sLayoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is inspected; the other views in the array are not read.
            final Object tag = views[0].getTag();
            // Even though null follows anyway, a known id with an untagged first view still
            // throws, matching the single-view overload.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Maps a root tag back to its layout resource id; null and unknown tags both give 0. For
     * example, "layout/item_card_route_0" gives R.layout.item_card_route and "layout/other_0"
     * gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check is needed because returning the Integer directly as an int would unbox
        // null and throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the variable name for a numeric id from InnerBrLookup; for example, 1 gives
     * "contentLabel". Ids not in the table give null from SparseArray.get.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Builds a new list and new mapper instances on every call. Ten mappers are added, matching
     * the initial capacity, and the list keeps the order of the adds.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
        // The library's base-adapters mapper comes first, followed by the other module mappers.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new cn.obbenix.app_env.DataBinderMapperImpl());
        result.add(new cn.obbenix.app_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.base.DataBinderMapperImpl());
        result.add(new cn.obbenix.common_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.growingio_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.resources.DataBinderMapperImpl());
        result.add(new cn.obbenix.smart_robot_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.startup_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.user_service.DataBinderMapperImpl());
        return result;
    }

    /**
     * Table of the numeric variable ids known to this module and their names, filled once when the
     * class loads.
     */
    public static class InnerBrLookup {
        /**
         * Capacity 3 matches the three entries put below.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            // Id 0 is named "_all", and ids 1 and 2 are the two named variables;
            // convertBrIdToString returns these strings unchanged.
            sKeys.put(0, "_all");
            sKeys.put(1, "contentLabel");
            sKeys.put(2, "hintLabel");
        }
    }

    /**
     * Inverse of the tag checks in getDataBinder. Each key must equal, character for character,
     * the string the matching case compares against, or getLayoutId would return 0 for a tag the
     * switch accepts.
     */
    public static class InnerLayoutIdLookup {
        /**
         * Capacity 22 is a starting size; the HashMap resizes itself if its load factor is
         * exceeded.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

        static {
            // Keys use the same "layout/<name>_0" form, and the HashMap lookup is exact, so any
            // difference in case or suffix misses.
            sKeys.put("layout/activity_smart_robot_0", cn.obbenix.smart_robot.R.layout.activity_smart_robot);
            sKeys.put("layout/dialog_bottom_speak_0", cn.obbenix.smart_robot.R.layout.dialog_bottom_speak);
            sKeys.put("layout/dialog_smart_robot_feedback_0", cn.obbenix.smart_robot.R.layout.dialog_smart_robot_feedback);
            sKeys.put("layout/item_bottom_footer_0", cn.obbenix.smart_robot.R.layout.item_bottom_footer);
            sKeys.put("layout/item_card_route_0", cn.obbenix.smart_robot.R.layout.item_card_route);
            sKeys.put("layout/item_msg_body_card_0", cn.obbenix.smart_robot.R.layout.item_msg_body_card);
            sKeys.put("layout/item_msg_body_text_0", cn.obbenix.smart_robot.R.layout.item_msg_body_text);
            sKeys.put("layout/item_start_answer_0", cn.obbenix.smart_robot.R.layout.item_start_answer);
            sKeys.put("layout/layout_follow_up_message_0", cn.obbenix.smart_robot.R.layout.layout_follow_up_message);
            sKeys.put("layout/layout_left_card_message_0", cn.obbenix.smart_robot.R.layout.layout_left_card_message);
            sKeys.put("layout/layout_left_message_0", cn.obbenix.smart_robot.R.layout.layout_left_message);
            sKeys.put("layout/layout_reason_message_0", cn.obbenix.smart_robot.R.layout.layout_reason_message);
            sKeys.put("layout/layout_right_message_0", cn.obbenix.smart_robot.R.layout.layout_right_message);
            sKeys.put("layout/robot_item_recommend_content_0", cn.obbenix.smart_robot.R.layout.robot_item_recommend_content);
            sKeys.put("layout/robot_item_reference_0", cn.obbenix.smart_robot.R.layout.robot_item_reference);
            sKeys.put("layout/robot_item_reference_content_0", cn.obbenix.smart_robot.R.layout.robot_item_reference_content);
            sKeys.put("layout/robot_privacy_agreement_dialog_0", cn.obbenix.smart_robot.R.layout.robot_privacy_agreement_dialog);
            sKeys.put("layout/robot_reference_dialog_0", cn.obbenix.smart_robot.R.layout.robot_reference_dialog);
            sKeys.put("layout/smart_robot_item_home_recommend_0", cn.obbenix.smart_robot.R.layout.smart_robot_item_home_recommend);
            sKeys.put("layout/smart_robot_item_nav_section_0", cn.obbenix.smart_robot.R.layout.smart_robot_item_nav_section);
            sKeys.put("layout/smart_robot_layout_pop_0", cn.obbenix.smart_robot.R.layout.smart_robot_layout_pop);
            // 22 entries in all, one per local index, so this map and sLayoutIds cover the same
            // set of layouts.
            sKeys.put("layout/smart_robot_upgrade_guide_popup_0", cn.obbenix.smart_robot.R.layout.smart_robot_upgrade_guide_popup);
        }
    }
}
