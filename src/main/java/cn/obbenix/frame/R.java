package cn.obbenix.frame;

public final class R {
  private R() {}
  public static final class anim {
    private anim() {}

    public static final int bottom_in = 2130771995;

    public static final int bottom_out = 2130771996;

    public static final int bottom_silent = 2130771997;
  }
  public static final class color {
    private color() {}

    public static final int black = 2131099723;

    public static final int label_bg = 2131099941;

    public static final int purple_200 = 2131100670;

    public static final int purple_500 = 2131100671;

    public static final int purple_700 = 2131100672;

    public static final int teal_200 = 2131100700;

    public static final int teal_700 = 2131100701;

    public static final int text_059162 = 2131100703;

    public static final int text_3373F6 = 2131100714;

    public static final int text_737d8c = 2131100728;

    public static final int white = 2131100787;
  }
  public static final class drawable {
    private drawable() {}

    public static final int frame_bg_b2f5f7f9_r99 = 2131231421;

    public static final int frame_bg_member_apply_banner = 2131231422;

    public static final int frame_bg_proj_label = 2131231423;

    public static final int frame_bottom_grid_item = 2131231424;

    public static final int frame_ic_arrow_forward = 2131231425;

    public static final int frame_ic_clear_history_search = 2131231426;

    public static final int frame_ic_home_all_search = 2131231427;

    public static final int frame_ic_member_apply_arrow = 2131231428;

    public static final int frame_ic_member_apply_volume = 2131231429;

    public static final int frame_ic_org_arrow_down = 2131231430;

    public static final int frame_ic_org_detail_dept = 2131231431;

    public static final int frame_ic_org_detail_team = 2131231432;

    public static final int frame_ic_org_dialog_proj = 2131231433;

    public static final int frame_ic_org_ent = 2131231434;

    public static final int frame_ic_org_expand = 2131231435;

    public static final int frame_ic_org_proj = 2131231436;

    public static final int frame_ic_org_team = 2131231437;

    public static final int frame_ic_org_tree_node = 2131231438;

    public static final int frame_ic_org_tree_proj = 2131231439;

    public static final int frame_ic_search_close = 2131231440;

    public static final int frame_ic_search_member = 2131231441;

    public static final int ic_launcher_foreground = 2131231671;
  }
  public static final class id {
    private id() {}

    public static final int addEnt = 2131361918;

    public static final int allRecyclerView = 2131361943;

    public static final int arrowRight = 2131361981;

    public static final int avatarIv = 2131362014;

    public static final int backIv = 2131362030;

    public static final int bottomRecyclerView = 2131362090;

    public static final int breadCrumbRecycler = 2131362108;

    public static final int cancelTv = 2131362207;

    public static final int cardIcon = 2131362214;

    public static final int closeIv = 2131362330;

    public static final int contentClearTv = 2131362384;

    public static final int contentLayout = 2131362387;

    public static final int contentTv = 2131362390;

    public static final int container = 2131362378;

    public static final int containerLayout = 2131362379;

    public static final int countTv = 2131362405;

    public static final int descTv = 2131362459;

    public static final int dividerLineView = 2131362509;

    public static final int edtInputCmt = 2131362554;

    public static final int emptyLayout = 2131362559;

    public static final int end = 2131362568;

    public static final int expandIv = 2131362661;

    public static final int expandLayout = 2131362662;

    public static final int groupNameTv = 2131362788;

    public static final int headerLayout = 2131362820;

    public static final int historyRecyclerView = 2131362832;

    public static final int historyTv = 2131362834;

    public static final int homeTitleView = 2131362840;

    public static final int iconIv = 2131362861;

    public static final int imageArrow = 2131362872;

    public static final int img_empty = 2131362903;

    public static final int indentView = 2131362931;

    public static final int ivArrow = 2131363009;

    public static final int ivClearHistory = 2131363025;

    public static final int ivEmpty = 2131363036;

    public static final int ivExpand = 2131363037;

    public static final int ivIcon = 2131363044;

    public static final int ivLogo = 2131363051;

    public static final int labelContainer = 2131363158;

    public static final int labelSwitch = 2131363160;

    public static final int labelTv = 2131363162;

    public static final int llNotEntView = 2131363286;

    public static final int maskView = 2131363363;

    public static final int nameTv = 2131363521;

    public static final int qrCodeIv = 2131363752;

    public static final int recyclerView = 2131363806;

    public static final int resultTitleTv = 2131363853;

    public static final int rightTv = 2131363899;

    public static final int searchEt = 2131363979;

    public static final int searchIv = 2131363981;

    public static final int searchLayout = 2131363982;

    public static final int searchMaskView = 2131363983;

    public static final int searchRecyclerView = 2131363984;

    public static final int searchTv = 2131363986;

    public static final int smartRefresh = 2131364100;

    public static final int smartRefreshLayout = 2131364101;

    public static final int start = 2131364139;

    public static final int startLayout = 2131364141;

    public static final int subLabelTv = 2131364176;

    public static final int subTitleTv = 2131364181;

    public static final int t1 = 2131364208;

    public static final int t2 = 2131364209;

    public static final int tabLayout = 2131364215;

    public static final int titleBar = 2131364350;

    public static final int titleIconIv = 2131364354;

    public static final int titleLayout = 2131364355;

    public static final int titleTv = 2131364357;

    public static final int titleTv02 = 2131364358;

    public static final int topLayoutView = 2131364389;

    public static final int topSpace = 2131364392;

    public static final int topView = 2131364394;

    public static final int tvBadge = 2131364440;

    public static final int tvCancel = 2131364450;

    public static final int tvContent = 2131364465;

    public static final int tvEmpty = 2131364481;

    public static final int tvExpand = 2131364489;

    public static final int tvName = 2131364529;

    public static final int tvOrgName = 2131364550;

    public static final int viewMoreTv = 2131364795;

    public static final int viewPager = 2131364796;
  }
  public static final class layout {
    private layout() {}

    public static final int activity_address_book_org_tree = 2131558430;

    public static final int activity_address_book_search = 2131558431;

    public static final int activity_org_struct = 2131558488;

    public static final int activity_search_member = 2131558500;

    public static final int dialog_contacts_tools = 2131558592;

    public static final int dialog_label_setting = 2131558616;

    public static final int dialog_participated_projects = 2131558624;

    public static final int fragment_address_book = 2131558676;

    public static final int frame_item_search_history = 2131558707;

    public static final int item_address_book = 2131558732;

    public static final int item_address_book_function_card = 2131558733;

    public static final int item_address_book_member_apply = 2131558734;

    public static final int item_address_book_org = 2131558735;

    public static final int item_address_book_org_card = 2131558736;

    public static final int item_address_book_org_tree = 2131558737;

    public static final int item_address_book_search_group = 2131558738;

    public static final int item_address_book_search_item = 2131558739;

    public static final int item_apps = 2131558741;

    public static final int item_constacts_bottom = 2131558762;

    public static final int item_contacts_tools = 2131558763;

    public static final int item_org_struct = 2131558817;

    public static final int item_participated_project = 2131558818;

    public static final int item_top_title = 2131558858;
  }
  public static final class mipmap {
    private mipmap() {}

    public static final int frame_bg_home_ent = 2131755078;

    public static final int frame_bg_home_proj = 2131755079;

    public static final int ic_launcher = 2131755103;

    public static final int ic_launcher_round = 2131755106;

    public static final int ic_no_authorized = 2131755109;
  }
  public static final class string {
    private string() {}

    public static final int app_name = 2131951654;

    public static final int history_search_txt = 2131951963;

    public static final int please_search_content = 2131952148;

    public static final int search_cancel_text = 2131952366;
  }
  public static final class style {
    private style() {}

    public static final int CustomBottomSheetDialogTheme = 2132017473;

    public static final int CustomBottomSheetStyle = 2132017474;
  }
  public static final class xml {
    private xml() {}

    public static final int activity_common_search_scene = 2132148224;

    public static final int file_paths_public = 2132148226;

    public static final int network_security_config = 2132148227;
  }
}
