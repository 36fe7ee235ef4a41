package com.chuanglan.shanyan_sdk;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int umcsdk_anim_loading = 2130772137;

        private anim() {
        }
    }

    public static final class drawable {
        public static final int umcsdk_check_image = 2131232654;
        public static final int umcsdk_load_dot_white = 2131232655;
        public static final int umcsdk_login_btn_bg = 2131232656;
        public static final int umcsdk_mobile_logo = 2131232657;
        public static final int umcsdk_return_bg = 2131232658;
        public static final int umcsdk_shanyan_authbackground = 2131232659;
        public static final int umcsdk_shanyan_btn_normal = 2131232660;
        public static final int umcsdk_shanyan_btn_press = 2131232661;
        public static final int umcsdk_shanyan_loading_bg = 2131232662;
        public static final int umcsdk_shanyan_progress_anim = 2131232663;
        public static final int umcsdk_shanyan_progress_bar_states = 2131232664;
        public static final int umcsdk_uncheck_image = 2131232665;

        private drawable() {
        }
    }

    public static final class id {
        public static final int shanyan_view_authority_finish = 2131364043;
        public static final int shanyan_view_baseweb_webview = 2131364044;
        public static final int shanyan_view_bt_one_key_login = 2131364045;
        public static final int shanyan_view_identify_tv = 2131364046;
        public static final int shanyan_view_loading = 2131364047;
        public static final int shanyan_view_loading_parent = 2131364048;
        public static final int shanyan_view_log_image = 2131364049;
        public static final int shanyan_view_login_boby = 2131364050;
        public static final int shanyan_view_login_layout = 2131364051;
        public static final int shanyan_view_navigationbar_back = 2131364052;
        public static final int shanyan_view_navigationbar_back_root = 2131364053;
        public static final int shanyan_view_navigationbar_include = 2131364054;
        public static final int shanyan_view_navigationbar_title = 2131364055;
        public static final int shanyan_view_onkeylogin_loading = 2131364056;
        public static final int shanyan_view_privacy_checkbox = 2131364057;
        public static final int shanyan_view_privacy_checkbox_rootlayout = 2131364058;
        public static final int shanyan_view_privacy_include = 2131364059;
        public static final int shanyan_view_privacy_layout = 2131364060;
        public static final int shanyan_view_privacy_text = 2131364061;
        public static final int shanyan_view_shanyan_navigationbar_root = 2131364062;
        public static final int shanyan_view_shanyan_privacy_rootlayout = 2131364063;
        public static final int shanyan_view_slogan = 2131364064;
        public static final int shanyan_view_tv_per_code = 2131364065;

        private id() {
        }
    }

    public static final class layout {
        public static final int layout_shanyan_loading_item = 2131558956;
        public static final int layout_shanyan_login = 2131558957;
        public static final int layout_shanyan_navigationbar_item = 2131558958;
        public static final int layout_shanyan_privacy = 2131558959;
        public static final int layout_shanyan_privacy_item = 2131558960;

        private layout() {
        }
    }
}
