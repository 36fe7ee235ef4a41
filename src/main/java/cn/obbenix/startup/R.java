package cn.obbenix.startup;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 0x7f06004b;

    public static final int colorAccent = 0x7f060075;

    public static final int colorPrimary = 0x7f060076;

    public static final int colorPrimaryDark = 0x7f060077;

    public static final int purple_200 = 0x7f0603fe;

    public static final int purple_500 = 0x7f0603ff;

    public static final int purple_700 = 0x7f060400;

    public static final int teal_200 = 0x7f06041c;

    public static final int teal_700 = 0x7f06041d;

    public static final int white = 0x7f060473;

    private color() {}
  }

  public static final class drawable {
    public static final int bg_f4f4f4_r4 = 0x7f080133;

    public static final int bg_ffffff_r4 = 0x7f080170;

    public static final int ic_clear = 0x7f080343;

    public static final int ic_launcher_background = 0x7f0803b6;

    public static final int shape_bg1_r5 = 0x7f080706;

    public static final int shape_blue_r4 = 0x7f080707;

    public static final int shape_pink_r4 = 0x7f080720;

    private drawable() {}
  }

  public static final class id {
    public static final int appNameInput = 0x7f0a00ac;

    public static final int btnConfirm = 0x7f0a014e;

    public static final int btnLbsSwitch = 0x7f0a0154;

    public static final int btn_clear = 0x7f0a0169;

    public static final int clearAiHistoryLayout = 0x7f0a020d;

    public static final int clearCache = 0x7f0a020e;

    public static final int clearOfflinePackage = 0x7f0a0210;

    public static final int contentLayout = 0x7f0a0253;

    public static final int customerServiceLayout = 0x7f0a027a;

    public static final int dividerView = 0x7f0a02d0;

    public static final int edit_query = 0x7f0a02f5;

    public static final int envLayout = 0x7f0a031b;

    public static final int envNameTv = 0x7f0a031c;

    public static final int godLayout = 0x7f0a03d7;

    public static final int hostInput = 0x7f0a0421;

    public static final int hostInputArea = 0x7f0a0422;

    public static final int inputArea = 0x7f0a0487;

    public static final int itemTitle = 0x7f0a04b6;

    public static final int ivClose = 0x7f0a04d3;

    public static final int linear_layout = 0x7f0a05ad;

    public static final int logTxt = 0x7f0a05fe;

    public static final int methodName = 0x7f0a0650;

    public static final int mic = 0x7f0a0651;

    public static final int nomalContextTv = 0x7f0a06e6;

    public static final int offlineModeLabel = 0x7f0a06f5;

    public static final int offlineModeSwitch = 0x7f0a06f6;

    public static final int pathInput = 0x7f0a0738;

    public static final int pathInputArea = 0x7f0a0739;

    public static final int rbBETA = 0x7f0a07b9;

    public static final int rbCANARY = 0x7f0a07ba;

    public static final int rbDEV = 0x7f0a07be;

    public static final int rbLite = 0x7f0a07c0;

    public static final int rbSTABLE = 0x7f0a07c2;

    public static final int rcv = 0x7f0a07c6;

    public static final int recycler = 0x7f0a07dd;

    public static final int recyclerView = 0x7f0a07de;

    public static final int reportLogBtn = 0x7f0a07fa;

    public static final int rgEnv = 0x7f0a082d;

    public static final int scanQr = 0x7f0a0870;

    public static final int stackInfo = 0x7f0a0929;

    public static final int startX5Setting = 0x7f0a0932;

    public static final int sure = 0x7f0a0966;

    public static final int sureBt = 0x7f0a0967;

    public static final int switchButton = 0x7f0a096e;

    public static final int tagTxt = 0x7f0a0987;

    public static final int time = 0x7f0a09ee;

    public static final int titleTv = 0x7f0a0a05;

    public static final int topLayout = 0x7f0a0a24;

    public static final int tvOpenState = 0x7f0a0ac1;

    public static final int tvTitle = 0x7f0a0b15;

    public static final int tv_http = 0x7f0a0b51;

    public static final int tv_log_text = 0x7f0a0b57;

    public static final int tv_post = 0x7f0a0b63;

    public static final int tv_time = 0x7f0a0b6f;

    public static final int urlInput = 0x7f0a0b94;

    public static final int userInfoLayout = 0x7f0a0b9c;

    public static final int userNameTv = 0x7f0a0b9f;

    public static final int viewPager = 0x7f0a0bbc;

    private id() {}
  }

  public static final class layout {
    public static final int activity_h5_url = 0x7f0d0040;

    public static final int dialog_axzo_tools = 0x7f0d00b1;

    public static final int dialog_full_screen_log = 0x7f0d00cc;

    public static final int dialog_http_log = 0x7f0d00d4;

    public static final int dialog_input_content = 0x7f0d00d6;

    public static final int fragment_http_log_kit = 0x7f0d011c;

    public static final int fragment_switch_net_env_kit = 0x7f0d012c;

    public static final int item_http_log = 0x7f0d0184;

    public static final int item_request_log = 0x7f0d01b4;

    public static final int item_request_method = 0x7f0d01b5;

    public static final int item_setting_kit = 0x7f0d01be;

    public static final int item_user_info_kit = 0x7f0d01d3;

    public static final int layout_easy_float = 0x7f0d020f;

    public static final int startup_fragment_logcat = 0x7f0d036f;

    public static final int startup_item_logcat = 0x7f0d0370;

    public static final int startup_rnkit_dialog = 0x7f0d0371;

    public static final int startup_webkit_dialog = 0x7f0d0372;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f10005f;

    public static final int ic_launcher_round = 0x7f100062;

    private mipmap() {}
  }

  public static final class string {
    public static final int app_name = 0x7f130026;

    public static final int startup_clear = 0x7f13038d;

    public static final int startup_clear_ai_history_failed = 0x7f13038e;

    public static final int startup_clear_ai_history_success = 0x7f13038f;

    public static final int startup_clear_ai_history_title = 0x7f130390;

    public static final int startup_customer_service_test_question = 0x7f130391;

    public static final int startup_customer_service_title = 0x7f130392;

    public static final int startup_open = 0x7f130393;

    private string() {}
  }

  public static final class style {
    public static final int userInfoItemLayout = 0x7f14054b;

    public static final int userInfoKey = 0x7f14054c;

    public static final int userInfoValue = 0x7f14054d;

    private style() {}
  }
}
