package cn.obbenix.smart_robot;

public final class R {
  private R() {}

  public static final class anim {
    public static final int bottom_slide_in = 2130771998;

    public static final int bottom_slide_out = 2130771999;

    public static final int bottom_slide_silent = 2130772000;

    public static final int item_anim_from_bottom = 2130772053;

    public static final int layout_anim_from_bottom = 2130772054;

    private anim() {}
  }

  public static final class color {
    public static final int black = 2131099723;

    public static final int purple_200 = 2131100670;

    public static final int purple_500 = 2131100671;

    public static final int purple_700 = 2131100672;

    public static final int smart_robot_feedback_reason_text = 2131100692;

    public static final int teal_200 = 2131100700;

    public static final int teal_700 = 2131100701;

    public static final int white = 2131100787;

    private color() {}
  }

  public static final class dimen {
    public static final int smart_robot_entry_edge = 2131166514;

    public static final int smart_robot_float_window_end_offset = 2131166515;

    public static final int smart_robot_fold_arrow_center_x = 2131166516;

    public static final int smart_robot_fold_arrow_height = 2131166517;

    public static final int smart_robot_fold_arrow_top = 2131166518;

    public static final int smart_robot_fold_arrow_width = 2131166519;

    public static final int smart_robot_fold_hit_height = 2131166520;

    public static final int smart_robot_fold_hit_width = 2131166521;

    public static final int smart_robot_fold_logo_center_x = 2131166522;

    public static final int smart_robot_fold_logo_center_y = 2131166523;

    public static final int smart_robot_fold_logo_height = 2131166524;

    public static final int smart_robot_fold_logo_width = 2131166525;

    private dimen() {}
  }

  public static final class drawable {
    public static final int bg_e9ecfe_r99 = 2131231013;

    public static final int bg_ebf1ff_ebf1ff = 2131231020;

    public static final int bg_eff1fd00_to_eff1fd = 2131231022;

    public static final int bg_ffefed_r99 = 2131231066;

    public static final int bg_robot_recommend_selector = 2131231117;

    public static final int card_bg_ffffff = 2131231186;

    public static final int card_operate_selector = 2131231188;

    public static final int default_placeholderdefault = 2131231283;

    public static final int ic_ai_deep_think_normal = 2131231476;

    public static final int ic_ai_deep_think_select = 2131231477;

    public static final int ic_deep_think = 2131231576;

    public static final int ic_deep_think_down_arrow = 2131231577;

    public static final int ic_deep_think_up_arrow = 2131231578;

    public static final int msg_bg_3146ff = 2131232179;

    public static final int msg_bg_ffffff = 2131232180;

    public static final int paragraph_number_bg = 2131232271;

    public static final int reference_recycler_bg = 2131232419;

    public static final int robot_edittext_bg = 2131232475;

    public static final int robot_home_bg = 2131232476;

    public static final int robot_recommend_item_tips = 2131232477;

    public static final int robot_reference_arrow_down = 2131232478;

    public static final int robot_reference_arrow_up = 2131232479;

    public static final int robot_speak_cancel_bg = 2131232480;

    public static final int robot_upgrade_guide_header_bg = 2131232481;

    public static final int shape_white_r20 = 2131232553;

    public static final int smart_robot_action_copy = 2131232556;

    public static final int smart_robot_action_dislike = 2131232557;

    public static final int smart_robot_action_dislike_selected = 2131232558;

    public static final int smart_robot_action_like = 2131232559;

    public static final int smart_robot_action_like_selected = 2131232560;

    public static final int smart_robot_action_regenerate = 2131232561;

    public static final int smart_robot_action_speech = 2131232562;

    public static final int smart_robot_action_speech_selected = 2131232563;

    public static final int smart_robot_answer_action_bg = 2131232564;

    public static final int smart_robot_feature_card_bg = 2131232565;

    public static final int smart_robot_feature_icon = 2131232566;

    public static final int smart_robot_feedback_input_bg = 2131232567;

    public static final int smart_robot_feedback_pencil = 2131232568;

    public static final int smart_robot_feedback_reason_bg = 2131232569;

    public static final int smart_robot_feedback_sheet_bg = 2131232570;

    public static final int smart_robot_feedback_submit_bg = 2131232571;

    public static final int smart_robot_fold_arrow = 2131232572;

    public static final int smart_robot_follow_up_sparkle = 2131232573;

    public static final int smart_robot_home_panel = 2131232574;

    public static final int smart_robot_home_welcome = 2131232575;

    public static final int smart_robot_input_bg = 2131232576;

    public static final int smart_robot_input_keyboard = 2131232577;

    public static final int smart_robot_media_placeholder_icon = 2131232578;

    public static final int smart_robot_reference_panel_bg = 2131232579;

    public static final int smart_robot_refresh = 2131232580;

    public static final int smart_robot_send = 2131232581;

    public static final int smart_robot_stop_answer = 2131232582;

    public static final int smart_robot_upgrade_guide_bubble_bottom = 2131232583;

    public static final int smart_robot_upgrade_guide_bubble_middle = 2131232584;

    public static final int smart_robot_upgrade_guide_bubble_top = 2131232585;

    public static final int smart_robot_upgrade_guide_robot = 2131232586;

    public static final int smart_robot_upgrade_guide_sparkles = 2131232587;

    public static final int smart_robot_upgrade_guide_star = 2131232588;

    public static final int smart_robot_upgrade_guide_tail = 2131232589;

    public static final int smart_robot_upgrade_guide_target_inner = 2131232590;

    public static final int smart_robot_upgrade_guide_target_outer = 2131232591;

    public static final int smart_robot_video_play = 2131232592;

    public static final int smart_robot_voice_play = 2131232593;

    private drawable() {}
  }

  public static final class id {
    public static final int agree = 2131361937;

    public static final int animationView = 2131361957;

    public static final int answerActions = 2131361958;

    public static final int answerCard = 2131361959;

    public static final int answerPrimaryActions = 2131361960;

    public static final int body = 2131362071;

    public static final int bodyContainer = 2131362072;

    public static final int bottomLayout = 2131362084;

    public static final int bottomView = 2131362095;

    public static final int btn_known = 2131362164;

    public static final int cancelBgView = 2131362201;

    public static final int cardInput = 2131362216;

    public static final int clTodo = 2131362309;

    public static final int close = 2131362327;

    public static final int container = 2131362378;

    public static final int content = 2131362383;

    public static final int contentTv = 2131362390;

    public static final int contentView = 2131362391;

    public static final int copyAction = 2131362399;

    public static final int deepThinkArrowImage = 2131362445;

    public static final int deepThinkContentTv = 2131362446;

    public static final int deepThinkIcon = 2131362447;

    public static final int deepThinkLayout = 2131362448;

    public static final int deepThinkTipTv = 2131362449;

    public static final int dis_agree = 2131362492;

    public static final int dislikeAction = 2131362502;

    public static final int entryContent = 2131362586;

    public static final int firstReasonRow = 2131362698;

    public static final int foldArrow = 2131362731;

    public static final int fragment_container = 2131362746;

    public static final int hint = 2131362826;

    public static final int historyRefreshLayout = 2131362833;

    public static final int homeContent = 2131362838;

    public static final int homePanel = 2131362839;

    public static final int icon = 2131362859;

    public static final int imageScrollDown = 2131362879;

    public static final int inputContentEt = 2131362955;

    public static final int inputKeyboardIcon = 2131362958;

    public static final int ivArrow = 2131363009;

    public static final int ivClose = 2131363027;

    public static final int ivLogo = 2131363051;

    public static final int ivLogo01 = 2131363052;

    public static final int ivLogo02 = 2131363053;

    public static final int ivRobotLogo = 2131363077;

    public static final int ivStartSpeak = 2131363087;

    public static final int iv_bubble_bottom = 2131363106;

    public static final int iv_bubble_middle = 2131363107;

    public static final int iv_bubble_top = 2131363108;

    public static final int iv_robot = 2131363130;

    public static final int iv_sparkles = 2131363133;

    public static final int iv_star = 2131363134;

    public static final int iv_tail = 2131363137;

    public static final int iv_target_inner = 2131363138;

    public static final int iv_target_outer = 2131363139;

    public static final int likeAction = 2131363236;

    public static final int llTitle = 2131363298;

    public static final int lottieView = 2131363340;

    public static final int navSectionRecycler = 2131363526;

    public static final int operateBt = 2131363603;

    public static final int otherReason = 2131363616;

    public static final int otherReasonContainer = 2131363617;

    public static final int paragraph_number = 2131363632;

    public static final int progress = 2131363704;

    public static final int question = 2131363760;

    public static final int reasonAnswerMismatch = 2131363798;

    public static final int reasonIncomplete = 2131363799;

    public static final int reasonUnavailable = 2131363800;

    public static final int reasonUnclear = 2131363801;

    public static final int recommendRecycler = 2131363802;

    public static final int recycler = 2131363805;

    public static final int recyclerView = 2131363806;

    public static final int reference = 2131363814;

    public static final int referenceArrow = 2131363815;

    public static final int referenceContent = 2131363816;

    public static final int referenceCount = 2131363817;

    public static final int referenceHeader = 2131363818;

    public static final int referenceLayout = 2131363819;

    public static final int reference_content = 2131363820;

    public static final int regenerateAction = 2131363824;

    public static final int responseLayout = 2131363849;

    public static final int routeRecycler = 2131363932;

    public static final int sendImage = 2131364019;

    public static final int welmeTraScrollDown = 2131364102;

    public static final int speechAction = 2131364119;

    public static final int statusBarView = 2131364162;

    public static final int stopAnswerImage = 2131364166;

    public static final int submit = 2131364187;

    public static final int switchBtn = 2131364205;

    public static final int title = 2131364349;

    public static final int tvContent = 2131364465;

    public static final int tvContext = 2131364466;

    public static final int tvPeaking = 2131364555;

    public static final int tvSend = 2131364594;

    public static final int tvSpeakTips = 2131364600;

    public static final int tvSwitchRecommend = 2131364612;

    public static final int tvTimeRemaining = 2131364625;

    public static final int tvTitle = 2131364629;

    public static final int tvWelcome = 2131364656;

    public static final int wrapper = 2131364929;

    private id() {}
  }

  public static final class layout {
    public static final int activity_smart_robot = 2131558508;

    public static final int dialog_bottom_speak = 2131558578;

    public static final int dialog_smart_robot_feedback = 2131558642;

    public static final int item_bottom_footer = 2131558744;

    public static final int item_card_route = 2131558749;

    public static final int item_msg_body_card = 2131558813;

    public static final int item_msg_body_text = 2131558814;

    public static final int item_start_answer = 2131558848;

    public static final int layout_follow_up_message = 2131558930;

    public static final int layout_left_card_message = 2131558943;

    public static final int layout_left_message = 2131558944;

    public static final int layout_reason_message = 2131558952;

    public static final int layout_right_message = 2131558953;

    public static final int robot_item_recommend_content = 2131559253;

    public static final int robot_item_reference = 2131559254;

    public static final int robot_item_reference_content = 2131559255;

    public static final int robot_privacy_agreement_dialog = 2131559256;

    public static final int robot_reference_dialog = 2131559257;

    public static final int smart_robot_item_home_recommend = 2131559273;

    public static final int smart_robot_item_nav_section = 2131559274;

    public static final int smart_robot_layout_pop = 2131559275;

    public static final int smart_robot_upgrade_guide_popup = 2131559276;

    private layout() {}
  }

  public static final class mipmap {
    public static final int robot_bottom_input = 2131755285;

    public static final int robot_bottom_voice = 2131755286;

    public static final int robot_dialog_pop_v2 = 2131755288;

    public static final int robot_scroll_down = 2131755289;

    public static final int robot_send_available = 2131755290;

    public static final int robot_send_unavailable = 2131755291;

    public static final int robot_stop_answer = 2131755292;

    private mipmap() {}
  }

  public static final class string {
    public static final int app_name = 2131951654;

    public static final int smart_robot_action_copy = 2131952471;

    public static final int smart_robot_action_dislike = 2131952472;

    public static final int smart_robot_action_like = 2131952473;

    public static final int smart_robot_action_regenerate = 2131952474;

    public static final int smart_robot_action_retry = 2131952475;

    public static final int smart_robot_action_speech = 2131952476;

    public static final int smart_robot_copy_media_notice = 2131952477;

    public static final int smart_robot_copy_success = 2131952478;

    public static final int smart_robot_entry_expand = 2131952479;

    public static final int smart_robot_entry_open = 2131952480;

    public static final int smart_robot_feedback_answer_mismatch = 2131952481;

    public static final int smart_robot_feedback_close = 2131952482;

    public static final int smart_robot_feedback_dislike_success = 2131952483;

    public static final int smart_robot_feedback_failed = 2131952484;

    public static final int smart_robot_feedback_incomplete = 2131952485;

    public static final int smart_robot_feedback_like_success = 2131952486;

    public static final int smart_robot_feedback_other_hint = 2131952487;

    public static final int smart_robot_feedback_reason_required = 2131952488;

    public static final int smart_robot_feedback_submit = 2131952489;

    public static final int smart_robot_feedback_title = 2131952490;

    public static final int smart_robot_feedback_unavailable = 2131952491;

    public static final int smart_robot_feedback_unclear = 2131952492;

    public static final int smart_robot_history_interrupted = 2131952493;

    public static final int smart_robot_privacy_agreement_content_prefix = 2131952494;

    public static final int smart_robot_privacy_agreement_content_suffix = 2131952495;

    public static final int smart_robot_privacy_agreement_title = 2131952496;

    public static final int smart_robot_reference_count = 2131952497;

    public static final int smart_robot_send = 2131952498;

    public static final int smart_robot_title = 2131952499;

    public static final int smart_robot_tts_unavailable = 2131952500;

    public static final int smart_robot_upgrade_guide_content = 2131952501;

    public static final int smart_robot_upgrade_guide_known = 2131952502;

    public static final int smart_robot_upgrade_guide_operation = 2131952503;

    public static final int smart_robot_upgrade_guide_title = 2131952504;

    public static final int smart_robot_welcome = 2131952505;

    private string() {}
  }

  public static final class style {
    public static final int WelmeTraFeedbackReason = 2132017660;

    public static final int Theme_Worker_place = 2132017934;

    private style() {}
  }
}
