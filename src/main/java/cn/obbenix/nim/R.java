package cn.obbenix.nim;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131951654;

        public static final int remote_assist_accept = 2131952236;

        public static final int remote_assist_accept_failed = 2131952237;

        public static final int remote_assist_agreement_name = 2131952238;

        public static final int remote_assist_agreement_required = 2131952239;

        public static final int remote_assist_agreement_text = 2131952240;

        public static final int remote_assist_amount_label = 2131952241;

        public static final int remote_assist_amount_value = 2131952242;

        public static final int remote_assist_call = 2131952243;

        public static final int remote_assist_call_cancelled = 2131952244;

        public static final int remote_assist_call_finished = 2131952245;

        public static final int remote_assist_call_start_failed = 2131952246;

        public static final int remote_assist_call_title = 2131952247;

        public static final int remote_assist_calling_badge = 2131952248;

        public static final int remote_assist_calling_desc = 2131952249;

        public static final int remote_assist_callkit_not_ready = 2131952250;

        public static final int remote_assist_cancel_call = 2131952251;

        public static final int remote_assist_default_caller_name = 2131952252;

        public static final int remote_assist_end = 2131952253;

        public static final int remote_assist_end_short = 2131952254;

        public static final int remote_assist_entry_title = 2131952255;

        public static final int remote_assist_hangup = 2131952256;

        public static final int remote_assist_im_unavailable = 2131952257;

        public static final int remote_assist_incoming_detail = 2131952258;

        public static final int remote_assist_incoming_dialog_subtitle = 2131952259;

        public static final int remote_assist_incoming_dialog_title = 2131952260;

        public static final int remote_assist_incoming_popup_subtitle = 2131952261;

        public static final int remote_assist_incoming_popup_title = 2131952262;

        public static final int remote_assist_invitation = 2131952263;

        public static final int remote_assist_invite_cancelled_by_caller = 2131952264;

        public static final int remote_assist_loading_screen = 2131952265;

        public static final int remote_assist_loading_screen_hint = 2131952266;

        public static final int remote_assist_local_share = 2131952267;

        public static final int remote_assist_logs = 2131952268;

        public static final int remote_assist_mic = 2131952269;

        public static final int remote_assist_mic_muted = 2131952270;

        public static final int remote_assist_mic_off = 2131952271;

        public static final int remote_assist_mic_on = 2131952272;

        public static final int remote_assist_mic_permission_default_off = 2131952273;

        public static final int remote_assist_mic_permission_required = 2131952274;

        public static final int remote_assist_mic_short = 2131952275;

        public static final int remote_assist_network_both_poor = 2131952276;

        public static final int remote_assist_network_peer_poor = 2131952277;

        public static final int remote_assist_network_self_poor = 2131952278;

        public static final int remote_assist_no_login = 2131952279;

        public static final int remote_assist_ongoing_banner = 2131952280;

        public static final int remote_assist_ongoing_collapsed = 2131952281;

        public static final int remote_assist_peer = 2131952282;

        public static final int remote_assist_peer_hint = 2131952283;

        public static final int remote_assist_peer_hung_up = 2131952284;

        public static final int remote_assist_phone_masked = 2131952285;

        public static final int remote_assist_phone_placeholder = 2131952286;

        public static final int remote_assist_pip = 2131952287;

        public static final int remote_assist_pip_unavailable = 2131952288;

        public static final int remote_assist_pip_waiting_share = 2131952289;

        public static final int remote_assist_pip_waiting_status = 2131952290;

        public static final int remote_assist_primary_action = 2131952291;

        public static final int remote_assist_project_label = 2131952292;

        public static final int remote_assist_project_value = 2131952293;

        public static final int remote_assist_reject = 2131952294;

        public static final int remote_assist_remote_share = 2131952295;

        public static final int remote_assist_resume = 2131952296;

        public static final int remote_assist_role_label = 2131952297;

        public static final int remote_assist_role_sheet_title = 2131952298;

        public static final int remote_assist_role_value = 2131952299;

        public static final int remote_assist_room_id = 2131952300;

        public static final int remote_assist_rtc_init_failed = 2131952301;

        public static final int remote_assist_rtc_uid = 2131952302;

        public static final int remote_assist_screen_permission_denied_by_peer = 2131952303;

        public static final int remote_assist_screen_service_desc = 2131952304;

        public static final int remote_assist_screen_service_title = 2131952305;

        public static final int remote_assist_search_empty_desc = 2131952306;

        public static final int remote_assist_search_empty_title = 2131952307;

        public static final int remote_assist_search_hint = 2131952308;

        public static final int remote_assist_secondary_action = 2131952309;

        public static final int remote_assist_self_accid = 2131952310;

        public static final int remote_assist_session_peer = 2131952311;

        public static final int remote_assist_session_title = 2131952312;

        public static final int remote_assist_share_host_connecting = 2131952313;

        public static final int remote_assist_share_host_connecting_desc = 2131952314;

        public static final int remote_assist_share_host_ended_test_desc = 2131952315;

        public static final int remote_assist_share_host_permission = 2131952316;

        public static final int remote_assist_share_host_permission_desc = 2131952317;

        public static final int remote_assist_share_host_preparing = 2131952318;

        public static final int remote_assist_share_host_preparing_desc = 2131952319;

        public static final int remote_assist_share_host_sharing = 2131952320;

        public static final int remote_assist_share_host_sharing_desc = 2131952321;

        public static final int remote_assist_status_call_connected = 2131952322;

        public static final int remote_assist_status_label = 2131952323;

        public static final int remote_assist_status_rtc_join_failed = 2131952324;

        public static final int remote_assist_status_screen_start_failed = 2131952325;

        public static final int remote_assist_status_screen_started = 2131952326;

        public static final int remote_assist_title = 2131952327;

        public static final int remote_assist_user_name = 2131952328;

        public static final int remote_assist_waiting_desc = 2131952329;

        public static final int remote_assist_waiting_share = 2131952330;

        public static final int remote_assist_waiting_share_hint = 2131952331;

        public static final int remote_assist_waiting_share_long = 2131952332;

        public static final int remote_assist_waiting_status = 2131952333;

        public static final int remote_assist_warning_text = 2131952334;

        public static final int remote_assist_workspace_sheet_title = 2131952335;

        public static final int screen_capture_min_sdk_version = 2131952362;

        public static final int screen_capture_request_denied = 2131952363;

        public static final int screen_capture_server_start_failed = 2131952364;

        public static final int start_screen_share = 2131952524;

        public static final int stop_screen_share = 2131952540;
    }

    public static final class id {
        private id() {
        }

        public static final int addOperate = 2131361922;

        public static final int avatar = 2131362012;

        public static final int avatarBrg = 2131362013;

        public static final int baseMessageLayout = 2131362054;

        public static final int bigDataKvRecycler = 2131362063;

        public static final int bottomContainer = 2131362081;

        public static final int bottomLayout = 2131362084;

        public static final int bottomLine = 2131362085;

        public static final int bottomLineView = 2131362086;

        public static final int bottomView = 2131362095;

        public static final int btnCallingHangup = 2131362121;

        public static final int btnCancel = 2131362122;

        public static final int btnConfirm = 2131362126;

        public static final int btnDetail = 2131362128;

        public static final int btnHangup = 2131362130;

        public static final int btnPip = 2131362137;

        public static final int btnPrimary = 2131362138;

        public static final int btnSend = 2131362143;

        public static final int cancelBgView = 2131362201;

        public static final int cancelBtn = 2131362203;

        public static final int cardIcon = 2131362214;

        public static final int chatBottomInputLayout = 2131362269;

        public static final int chatFooterLayout = 2131362270;

        public static final int chatFunRb = 2131362271;

        public static final int chatLayout = 2131362272;

        public static final int chatMsgSelectLayout = 2131362273;

        public static final int chatSelectorCb = 2131362274;

        public static final int checkBox = 2131362277;

        public static final int choice = 2131362281;

        public static final int clickView = 2131362323;

        public static final int close = 2131362327;

        public static final int closeImg = 2131362329;

        public static final int closeIv = 2131362330;

        public static final int confirm = 2131362359;

        public static final int contactingImplementersImageView = 2131362377;

        public static final int container = 2131362378;

        public static final int containerLayout = 2131362379;

        public static final int content = 2131362383;

        public static final int contentClearTv = 2131362384;

        public static final int contentLayout = 2131362387;

        public static final int contentView = 2131362391;

        public static final int desc = 2131362458;

        public static final int detailButton = 2131362467;

        public static final int divider = 2131362505;

        public static final int downloadBtn = 2131362517;

        public static final int editableImg = 2131362551;

        public static final int endView = 2131362572;

        public static final int entName = 2131362582;

        public static final int etDailyLimit = 2131362594;

        public static final int etInput = 2131362596;

        public static final int etInputLayout = 2131362597;

        public static final int etSearchValue = 2131362601;

        public static final int fieldName = 2131362673;

        public static final int fileLayout = 2131362674;

        public static final int flAvatar5 = 2131362711;

        public static final int flFileProgress = 2131362715;

        public static final int foldButton = 2131362732;

        public static final int frameContent = 2131362748;

        public static final int funcLayout = 2131362765;

        public static final int guideline = 2131362793;

        public static final int icPlay = 2131362858;

        public static final int icon = 2131362859;

        public static final int infoLayout = 2131362940;

        public static final int inputAudioRb = 2131362952;

        public static final int inputBarLayout = 2131362953;

        public static final int inputEt = 2131362956;

        public static final int inputLayout = 2131362959;

        public static final int inputLeftLayout = 2131362960;

        public static final int inputRightLayout = 2131362964;

        public static final int itemRoot = 2131362996;

        public static final int ivAnimation = 2131363008;

        public static final int ivAvatar = 2131363010;

        public static final int ivAvatar1 = 2131363011;

        public static final int ivAvatar2 = 2131363012;

        public static final int ivAvatar3 = 2131363013;

        public static final int ivAvatar4 = 2131363014;

        public static final int ivAvatar5 = 2131363015;

        public static final int ivBack = 2131363016;

        public static final int ivBusinessIcon = 2131363018;

        public static final int ivBusinessStatus = 2131363019;

        public static final int ivBusinessTitle = 2131363020;

        public static final int ivCamera = 2131363022;

        public static final int ivClose = 2131363027;

        public static final int ivFile = 2131363039;

        public static final int ivFileType = 2131363040;

        public static final int ivIcon = 2131363044;

        public static final int ivMicIcon = 2131363055;

        public static final int ivNotify = 2131363059;

        public static final int ivOffNotify = 2131363060;

        public static final int ivPhoto = 2131363063;

        public static final int ivPipAvatar = 2131363065;

        public static final int ivReplyClose = 2131363071;

        public static final int ivSearchClear = 2131363080;

        public static final int ivSearchEmpty = 2131363081;

        public static final int ivSelected = 2131363083;

        public static final int ivSendStatus = 2131363084;

        public static final int ivSetting = 2131363085;

        public static final int ivStartSpeak = 2131363087;

        public static final int ivSwitchEnt = 2131363089;

        public static final int ivTop = 2131363096;

        public static final int ivUnRead = 2131363097;

        public static final int iv_close = 2131363110;

        public static final int kvRecyclerView = 2131363155;

        public static final int labGroup = 2131363156;

        public static final int layoutBottomControls = 2131363179;

        public static final int layoutCallingHangupBar = 2131363180;

        public static final int layoutHangupControl = 2131363181;

        public static final int layoutMicControl = 2131363182;

        public static final int layoutPipWaiting = 2131363183;

        public static final int layoutProjectSelector = 2131363184;

        public static final int layoutResultCard = 2131363192;

        public static final int layoutRoleSelector = 2131363193;

        public static final int layoutSearchBar = 2131363194;

        public static final int layoutSearchEmpty = 2131363195;

        public static final int layoutSearchResult = 2131363196;

        public static final int layoutSessionRoot = 2131363197;

        public static final int layoutTopControls = 2131363198;

        public static final int layoutWaiting = 2131363200;

        public static final int line = 2131363239;

        public static final int lineView = 2131363243;

        public static final int llAvatars = 2131363272;

        public static final int llCamera = 2131363274;

        public static final int llFile = 2131363278;

        public static final int llMessageNum = 2131363283;

        public static final int llOperate = 2131363288;

        public static final int llPhoto = 2131363290;

        public static final int llTime = 2131363296;

        public static final int llyReply = 2131363317;

        public static final int loading = 2131363320;

        public static final int makeSureBt = 2131363352;

        public static final int marginView = 2131363356;

        public static final int memberAll = 2131363397;

        public static final int membersView = 2131363399;

        public static final int menu_icon = 2131363402;

        public static final int menu_title = 2131363404;

        public static final int messageContainer = 2131363406;

        public static final int messageSending = 2131363407;

        public static final int mic = 2131363409;

        public static final int midLineView = 2131363410;

        public static final int myAvatar = 2131363516;

        public static final int myName = 2131363517;

        public static final int name = 2131363518;

        public static final int negotiateCardLayout = 2131363534;

        public static final int networkTips = 2131363540;

        public static final int nickName = 2131363545;

        public static final int nickname = 2131363546;

        public static final int operate = 2131363601;

        public static final int otherUserAvatar = 2131363620;

        public static final int otherUsername = 2131363621;

        public static final int ownerArea = 2131363628;

        public static final int pager = 2131363630;

        public static final int pandingLayout = 2131363631;

        public static final int pendingBadge = 2131363658;

        public static final int pendingTv = 2131363662;

        public static final int personalArea = 2131363668;

        public static final int playView = 2131363676;

        public static final int playVoiceLayout = 2131363677;

        public static final int progress = 2131363704;

        public static final int progressBar = 2131363705;

        public static final int progressLoading = 2131363707;

        public static final int recycler = 2131363805;

        public static final int recyclerView = 2131363806;

        public static final int replyContainer = 2131363833;

        public static final int resetBt = 2131363847;

        public static final int rootContainer = 2131363922;

        public static final int rootLayout = 2131363923;

        public static final int searchEt = 2131363979;

        public static final int sendBtn = 2131364018;

        public static final int sendStatusContainer = 2131364020;

        public static final int shadowLineView = 2131364042;

        public static final int smartRefreshLayout = 2131364101;

        public static final int subIcon = 2131364175;

        public static final int subTitle = 2131364178;

        public static final int subTitleInfo = 2131364179;

        public static final int subtitleRecyclerView = 2131364191;

        public static final int switchBtn = 2131364205;

        public static final int switchButton = 2131364206;

        public static final int tcRecordContent = 2131364253;

        public static final int teamIcon = 2131364256;

        public static final int teamName = 2131364260;

        public static final int thumbnail = 2131364333;

        public static final int title = 2131364349;

        public static final int titleBar = 2131364350;

        public static final int topArea = 2131364384;

        public static final int topContainer = 2131364385;

        public static final int topLayout = 2131364388;

        public static final int topView = 2131364394;

        public static final int triangleView = 2131364419;

        public static final int tvAudio = 2131364435;

        public static final int tvAvatar = 2131364437;

        public static final int tvAvatarMore = 2131364438;

        public static final int tvCancel = 2131364450;

        public static final int tvConfirm = 2131364462;

        public static final int tvConnectingState = 2131364464;

        public static final int tvContent = 2131364465;

        public static final int tvDate = 2131364467;

        public static final int tvDescription = 2131364472;

        public static final int tvDetail = 2131364473;

        public static final int tvDisplayName = 2131364474;

        public static final int tvDisplaySize = 2131364475;

        public static final int tvDndHint = 2131364476;

        public static final int tvDndLabel = 2131364477;

        public static final int tvDownloadState = 2131364478;

        public static final int tvDuration = 2131364479;

        public static final int tvEndTime = 2131364484;

        public static final int tvHandle = 2131364492;

        public static final int tvKey = 2131364505;

        public static final int tvLab = 2131364506;

        public static final int tvLimitHint = 2131364511;

        public static final int tvLimitLabel = 2131364512;

        public static final int tvMaskedPhone = 2131364522;

        public static final int tvMicLabel = 2131364524;

        public static final int tvName = 2131364529;

        public static final int tvNegotiateState = 2131364531;

        public static final int tvNegotiateTitle = 2131364532;

        public static final int tvNewMessage = 2131364533;

        public static final int tvNo = 2131364536;

        public static final int tvOperateLeft = 2131364547;

        public static final int tvOperateRight = 2131364548;

        public static final int tvOwner = 2131364552;

        public static final int tvPeerName = 2131364556;

        public static final int tvPipAvatar = 2131364558;

        public static final int tvPipConnectingState = 2131364559;

        public static final int tvPlayTime = 2131364561;

        public static final int tvProjectValue = 2131364566;

        public static final int tvReadStatus = 2131364569;

        public static final int tvRoleValue = 2131364587;

        public static final int tvSearchEmptyTitle = 2131364591;

        public static final int tvSender = 2131364596;

        public static final int tvSessionDuration = 2131364597;

        public static final int tvSpeakTips = 2131364600;

        public static final int tvStartTime = 2131364604;

        public static final int tvSubTitle = 2131364608;

        public static final int tvTime = 2131364622;

        public static final int tvTime2 = 2131364623;

        public static final int tvTimeRemaining = 2131364625;

        public static final int tvTips = 2131364628;

        public static final int tvTitle = 2131364629;

        public static final int tvUnReadMessage = 2131364635;

        public static final int tvUnit = 2131364637;

        public static final int tvUnread = 2131364638;

        public static final int tvUrgeCloseAll = 2131364640;

        public static final int tvUrgeContent = 2131364641;

        public static final int tvUrgeHandle = 2131364642;

        public static final int tvUrgeIgnore = 2131364643;

        public static final int tvUrgeTimes = 2131364644;

        public static final int tvUrgeTitle = 2131364645;

        public static final int tvUserName = 2131364648;

        public static final int tvValue = 2131364651;

        public static final int tvVisaModifiy = 2131364654;

        public static final int tvWaitingHint = 2131364655;

        public static final int tvYes = 2131364659;

        public static final int tv_title = 2131364721;

        public static final int unReadCount = 2131364745;

        public static final int urgeCard = 2131364755;

        public static final int valueInput = 2131364770;

        public static final int valueText = 2131364771;

        public static final int viewBottomGradient = 2131364787;

        public static final int viewInfo = 2131364791;

        public static final int viewTopGradient = 2131364800;

        public static final int viewWaitingBackground = 2131364801;

        public static final int voiceContainer = 2131364834;

        public static final int voicePlayer = 2131364835;

        public static final int vvRemoteScreen = 2131364840;

        public static final int workspaceName = 2131364923;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ait_me_span_bg = 2131230922;

        public static final int ait_me_span_bg_left = 2131230923;

        public static final int ait_me_span_bg_mid = 2131230924;

        public static final int ait_me_span_bg_right = 2131230925;

        public static final int bg_1d2129_r8 = 2131230968;

        public static final int bg_chat_ffffff_r8 = 2131230984;

        public static final int bg_chat_file_mask = 2131230985;

        public static final int bg_chat_file_shape_corner = 2131230986;

        public static final int bg_chat_foreground_light_r8 = 2131230987;

        public static final int bg_chat_foreground_r8 = 2131230988;

        public static final int bg_chat_video_duration = 2131230989;

        public static final int bg_d0f2e5_24 = 2131230990;

        public static final int bg_d0f2e5_r4 = 2131230992;

        public static final int bg_eafaf2_r99 = 2131231018;

        public static final int bg_f1f1f4_stroke_r4 = 2131231023;

        public static final int bg_f8fafb_r4 = 2131231051;

        public static final int bg_ffefed_r99 = 2131231066;

        public static final int bg_ffffff_top_r39 = 2131231100;

        public static final int bg_not_net_work_brg = 2131231113;

        public static final int bg_splash = 2131231127;

        public static final int bg_urge_avatar_mask = 2131231135;

        public static final int bg_urge_btn_handle = 2131231136;

        public static final int bg_urge_btn_ignore = 2131231137;

        public static final int bg_urge_header_avatar = 2131231138;

        public static final int bg_urge_reminder_card = 2131231139;

        public static final int bg_urge_reminder_stack = 2131231140;

        public static final int chat_radio_button_not_selected = 2131231245;

        public static final int chat_radio_button_selected = 2131231246;

        public static final int chat_radio_button_selector = 2131231247;

        public static final int chat_setting_item_bg = 2131231248;

        public static final int chat_speak_cancel_bg = 2131231251;

        public static final int ic_arrow_double_down = 2131231479;

        public static final int ic_arrow_double_up = 2131231480;

        public static final int ic_business_status_stamp = 2131231500;

        public static final int ic_chat_ait_img = 2131231513;

        public static final int ic_chat_bottom_close = 2131231514;

        public static final int ic_chat_bottom_fun = 2131231515;

        public static final int ic_chat_bottom_keyboard = 2131231516;

        public static final int ic_chat_bottom_voice = 2131231517;

        public static final int ic_chat_error = 2131231518;

        public static final int ic_chat_file_audio = 2131231519;

        public static final int ic_chat_file_cad = 2131231520;

        public static final int ic_chat_file_excel = 2131231521;

        public static final int ic_chat_file_html = 2131231522;

        public static final int ic_chat_file_image = 2131231523;

        public static final int ic_chat_file_pdf = 2131231524;

        public static final int ic_chat_file_ppt = 2131231525;

        public static final int ic_chat_file_txt = 2131231526;

        public static final int ic_chat_file_unknown = 2131231527;

        public static final int ic_chat_file_video = 2131231528;

        public static final int ic_chat_file_word = 2131231529;

        public static final int ic_chat_file_zip = 2131231530;

        public static final int ic_chat_func_camera = 2131231531;

        public static final int ic_chat_func_file = 2131231532;

        public static final int ic_chat_func_photo = 2131231533;

        public static final int ic_chat_input_edittext_bg = 2131231534;

        public static final int ic_chat_message_menu_all_select = 2131231535;

        public static final int ic_chat_message_menu_copy = 2131231536;

        public static final int ic_chat_message_menu_delete = 2131231537;

        public static final int ic_chat_message_menu_recall = 2131231538;

        public static final int ic_chat_message_menu_replay = 2131231539;

        public static final int ic_chat_message_menu_transmit = 2131231540;

        public static final int ic_chat_off_notification = 2131231541;

        public static final int ic_chat_popup_arrow = 2131231542;

        public static final int ic_chat_urge_bell = 2131231543;

        public static final int ic_chat_video_player = 2131231544;

        public static final int ic_chat_voice_fill_left = 2131231545;

        public static final int ic_chat_voice_fill_right = 2131231546;

        public static final int ic_chat_voice_fill_stop_left = 2131231547;

        public static final int ic_chat_voice_fill_stop_right = 2131231548;

        public static final int ic_im_top = 2131231645;

        public static final int ic_launcher_foreground = 2131231671;

        public static final int ic_remote_pip = 2131231853;

        public static final int ic_system_message_head = 2131231886;

        public static final int im_ic_arrow_forward = 2131231969;

        public static final int im_icon_cautionfill = 2131231970;

        public static final int img_logo_splash = 2131231982;

        public static final int nim_bg_f2f3f5_r4 = 2131232221;

        public static final int nim_bg_remote_assist_avatar = 2131232222;

        public static final int nim_bg_remote_assist_controller_bottom = 2131232223;

        public static final int nim_bg_remote_assist_controller_chip = 2131232224;

        public static final int nim_bg_remote_assist_controller_top = 2131232225;

        public static final int nim_bg_remote_assist_hangup_circle = 2131232226;

        public static final int nim_bg_remote_assist_ongoing_capsule = 2131232227;

        public static final int nim_bg_remote_assist_ongoing_divider = 2131232228;

        public static final int nim_bg_remote_assist_ongoing_float = 2131232229;

        public static final int nim_bg_remote_assist_primary_btn = 2131232230;

        public static final int nim_bg_remote_assist_result_card = 2131232231;

        public static final int nim_bg_remote_assist_search = 2131232232;

        public static final int nim_bg_remote_assist_sheet = 2131232233;

        public static final int nim_bg_remote_assist_waiting_hangup_bar = 2131232234;

        public static final int nim_chat_bottom_shadow = 2131232235;

        public static final int nim_chat_member_add = 2131232236;

        public static final int nim_chat_member_del = 2131232237;

        public static final int nim_fold_button = 2131232238;

        public static final int nim_ic_add_operate = 2131232239;

        public static final int nim_ic_chat_more = 2131232240;

        public static final int nim_ic_complaint_choiced = 2131232241;

        public static final int nim_ic_create_team_warn = 2131232242;

        public static final int nim_ic_members_more = 2131232243;

        public static final int nim_ic_remote_assist_drag = 2131232244;

        public static final int nim_ic_remote_assist_hangup = 2131232245;

        public static final int nim_ic_remote_assist_mic = 2131232246;

        public static final int nim_ic_remote_assist_mic_off = 2131232247;

        public static final int nim_ic_remote_assist_ongoing_end = 2131232248;

        public static final int nim_ic_remote_assist_ongoing_mic = 2131232249;

        public static final int nim_ic_remote_assist_ongoing_mic_off = 2131232250;

        public static final int nim_ic_search_close = 2131232251;

        public static final int nim_ic_switch_ent = 2131232252;

        public static final int nim_ic_visa = 2131232253;

        public static final int nim_icon_add = 2131232254;

        public static final int nim_personal_area_bg = 2131232255;

        public static final int nim_remote_prompt = 2131232256;

        public static final int nim_remote_search = 2131232257;

        public static final int shape_badge_brg = 2131232517;

        public static final int shape_head_line_brg = 2131232529;

        public static final int shape_line_ffffff_r20 = 2131232538;
    }

    public static final class xml {
        private xml() {
        }

        public static final int nim_file_path = 2132148228;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_chat_record = 2131558440;

        public static final int activity_chat_room = 2131558441;

        public static final int activity_chat_setting = 2131558442;

        public static final int activity_chat_team_members = 2131558443;

        public static final int activity_urge_reminder = 2131558514;

        public static final int dialog_bottom_voice = 2131558579;

        public static final int dialog_urge_setting = 2131558652;

        public static final int fragment_converstaion_list = 2131558681;

        public static final int fragment_nim_msg_list = 2131558695;

        public static final int im_filter_tab = 2131558728;

        public static final int item_card_op_extension = 2131558748;

        public static final int item_card_sub_title_info = 2131558750;

        public static final int item_chat_message_custom_bigdata_kv = 2131558753;

        public static final int item_chat_message_custom_kv = 2131558754;

        public static final int item_user_lab = 2131558868;

        public static final int layout_chat_container_bottom = 2131558893;

        public static final int layout_chat_container_top = 2131558894;

        public static final int layout_chat_empty_footer = 2131558895;

        public static final int layout_chat_func_emoticon = 2131558896;

        public static final int layout_chat_message_bottom_view = 2131558897;

        public static final int layout_chat_message_cick_tips = 2131558898;

        public static final int layout_chat_message_left_card_bigdata = 2131558899;

        public static final int layout_chat_message_left_card_common = 2131558900;

        public static final int layout_chat_message_left_card_op = 2131558901;

        public static final int layout_chat_message_left_file = 2131558902;

        public static final int layout_chat_message_left_image = 2131558903;

        public static final int layout_chat_message_left_text = 2131558904;

        public static final int layout_chat_message_left_video = 2131558905;

        public static final int layout_chat_message_left_voice = 2131558906;

        public static final int layout_chat_message_notifycation = 2131558907;

        public static final int layout_chat_message_revoke = 2131558908;

        public static final int layout_chat_message_right_card_bigdata = 2131558909;

        public static final int layout_chat_message_right_card_common = 2131558910;

        public static final int layout_chat_message_right_card_op = 2131558911;

        public static final int layout_chat_message_right_file = 2131558912;

        public static final int layout_chat_message_right_image = 2131558913;

        public static final int layout_chat_message_right_text = 2131558914;

        public static final int layout_chat_message_right_video = 2131558915;

        public static final int layout_chat_message_right_voice = 2131558916;

        public static final int layout_chat_negotiate_card = 2131558917;

        public static final int layout_chat_play_voice = 2131558918;

        public static final int layout_chat_pop_menu = 2131558919;

        public static final int layout_chat_pop_menu_item = 2131558920;

        public static final int layout_item_old_message = 2131558936;

        public static final int layout_item_recent_contact = 2131558937;

        public static final int layout_item_urge_header = 2131558938;

        public static final int layout_item_urge_reminder = 2131558939;

        public static final int layout_urge_reminder_snackbar = 2131558969;

        public static final int nim_activity_create_team = 2131559107;

        public static final int nim_activity_remote_assist_calling = 2131559108;

        public static final int nim_activity_remote_assist_session = 2131559109;

        public static final int nim_activity_welcome = 2131559110;

        public static final int nim_dialog_complaint = 2131559111;

        public static final int nim_dialog_create_team_choice = 2131559112;

        public static final int nim_dialog_download_file = 2131559113;

        public static final int nim_dialog_message_ait = 2131559114;

        public static final int nim_dialog_message_forward = 2131559115;

        public static final int nim_dialog_message_forward_confirm = 2131559116;

        public static final int nim_dialog_remote_assist_selector = 2131559117;

        public static final int nim_dialog_team_create_exist = 2131559118;

        public static final int nim_dialog_team_member_del = 2131559119;

        public static final int nim_fragment_recent_contact_list = 2131559120;

        public static final int nim_item_chat_setting = 2131559121;

        public static final int nim_item_clear_chat_history = 2131559122;

        public static final int nim_item_complaint = 2131559123;

        public static final int nim_item_complaint_detail = 2131559124;

        public static final int nim_item_create_team_choice_form = 2131559125;

        public static final int nim_item_create_team_form_group = 2131559126;

        public static final int nim_item_create_team_img_form = 2131559127;

        public static final int nim_item_create_team_text_form = 2131559128;

        public static final int nim_item_create_team_textinput_form = 2131559129;

        public static final int nim_item_member = 2131559130;

        public static final int nim_item_members = 2131559131;

        public static final int nim_item_message_ait = 2131559132;

        public static final int nim_item_message_forward = 2131559133;

        public static final int nim_item_personal_area = 2131559134;

        public static final int nim_item_remote_assist_selector = 2131559135;

        public static final int nim_item_setting_member = 2131559136;

        public static final int nim_item_setting_sub_switch = 2131559137;

        public static final int nim_item_switch_ent = 2131559138;

        public static final int nim_item_team_info = 2131559139;

        public static final int nim_item_team_member_delete = 2131559140;

        public static final int nim_item_workspace = 2131559141;

        public static final int nim_switch_enterprise_dialog = 2131559142;
    }

    public static final class anim {
        private anim() {
        }

        public static final int chat_pop_menu_top_close = 2130772025;

        public static final int chat_pop_menu_top_open = 2130772026;
    }

    public static final class color {
        private color() {
        }

        public static final int black = 2131099723;

        public static final int purple_200 = 2131100670;

        public static final int purple_500 = 2131100671;

        public static final int purple_700 = 2131100672;

        public static final int teal_200 = 2131100700;

        public static final int teal_700 = 2131100701;

        public static final int white = 2131100787;
    }

    public static final class style {
        private style() {
        }

        public static final int chantPopMenuAnimationTop = 2132018466;

        public static final int chatSelectorCbStyle = 2132018467;

        public static final int customCardBigdataKvStyle = 2132018473;

        public static final int customCardBusinessTitleStyle = 2132018474;

        public static final int customCardContentStyle = 2132018475;

        public static final int customCardTitleStyle = 2132018476;

        public static final int messageContainerLeftStyle = 2132018484;

        public static final int messageContainerRightStyle = 2132018485;

        public static final int messageTextStyle = 2132018486;

        public static final int nameTextLeftStyle = 2132018487;

        public static final int nameTextRightStyle = 2132018488;

        public static final int notificationTextStyle = 2132018489;

        public static final int readStatusTextStyle = 2132018490;

        public static final int replyContainerStyle = 2132018492;

        public static final int sendStatusStyle = 2132018498;

        public static final int avatarImageLeftStyle = 2132018463;

        public static final int avatarImageRightStyle = 2132018464;

        public static final int LaunchTheme = 2132017527;

        public static final int LorbeFenTransparentTheme = 2132017574;

        public static final int Theme_Worker_place = 2132017934;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] CustomLabelTextView = new int[]{
                R.attr.cornerRadius,
                R.attr.labelTextColor,
                R.attr.labelTextSize,
                R.attr.strokeColor,
                R.attr.strokeWidth
        };

        public static final int CustomLabelTextView_cornerRadius = 0;

        public static final int CustomLabelTextView_labelTextColor = 1;

        public static final int CustomLabelTextView_labelTextSize = 2;

        public static final int CustomLabelTextView_strokeColor = 3;

        public static final int CustomLabelTextView_strokeWidth = 4;
    }

    public static final class attr {
        private attr() {
        }

        public static final int cornerRadius = 2130969077;

        public static final int labelTextColor = 2130969515;

        public static final int labelTextSize = 2130969516;

        public static final int strokeColor = 2130970334;

        public static final int strokeWidth = 2130970335;
    }

}
