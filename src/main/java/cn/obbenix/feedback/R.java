package cn.obbenix.feedback;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int bg_22bb62_oval = 2131230970;

    public static final int bg_ff5d00_oval = 2131231058;

    public static final int ic_launcher_background = 2131231670;

    public static final int ic_launcher_foreground = 2131231671;

    private drawable() {
    }
  }

  public static final class id {
    public static final int avatar = 2131362012;

    public static final int certificate_image = 2131362261;

    public static final int certificate_layout = 2131362262;

    public static final int complaint_desc = 2131362349;

    public static final int complaint_layout = 2131362350;

    public static final int complaint_result = 2131362351;

    public static final int complaint_state = 2131362352;

    public static final int complaint_time = 2131362353;

    public static final int default_number = 2131362452;

    public static final int desc = 2131362458;

    public static final int et = 2131362591;

    public static final int handle_certificate = 2131362804;

    public static final int handle_certificate_name = 2131362805;

    public static final int handle_certificate_time = 2131362806;

    public static final int handle_done_certificate = 2131362807;

    public static final int handle_done_desc = 2131362808;

    public static final int handle_done_name = 2131362809;

    public static final int handle_done_time = 2131362810;

    public static final int handle_state_text = 2131362811;

    public static final int handle_time = 2131362812;

    public static final int handle_time_text = 2131362813;

    public static final int hint_one = 2131362829;

    public static final int hint_three = 2131362830;

    public static final int hint_two = 2131362831;

    public static final int img_c_bottom = 2131362900;

    public static final int img_c_top = 2131362901;

    public static final int img_clock = 2131362902;

    public static final int mic = 2131363409;

    public static final int netWorkButton = 2131363538;

    public static final int parent = 2131363634;

    public static final int phone = 2131363669;

    public static final int project_company = 2131363726;

    public static final int project_image = 2131363727;

    public static final int project_layout = 2131363728;

    public static final int project_line = 2131363729;

    public static final int project_name = 2131363730;

    public static final int project_title = 2131363731;

    public static final int realName = 2131363786;

    public static final int salary_amount = 2131363939;

    public static final int salary_date = 2131363940;

    public static final int state_desc = 2131364152;

    public static final int state_text = 2131364155;

    public static final int time = 2131364334;

    public static final int titleBar = 2131364350;

    public static final int tv_input = 2131364690;

    public static final int tv_line = 2131364694;

    public static final int viewPager = 2131364796;

    public static final int wait_image = 2131364841;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_complaint = 2131558448;

    public static final int activity_feedback_detail = 2131558461;

    public static final int activity_feedback_list = 2131558462;

    public static final int activity_unipaid_complaint_detail = 2131558513;

    public static final int item_complaint_result = 2131558760;

    private layout() {
    }
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131755103;

    public static final int ic_launcher_round = 2131755106;

    private mipmap() {
    }
  }
}
