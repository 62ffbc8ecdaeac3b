package com.my.adven.ture.x;

public final class R {

    public static final class array {
        public static final int moolplwx_av_ad_networks = 2131361792;
    }

    public static final class attr {
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2130968576;
        public static final int activity_vertical_margin = 2130968577;
    }

    public static final class drawable {
        public static final int bg32 = 2130837506;
        public static final int ic_launcher = 2130837504;
        public static final int icon = 2130837507;
        public static final int icon_demo = 2130837508;
        public static final int iconx = 2130837509;
        public static final int logo_raw = 2130837505;
    }

    public static final class id {
        public static final int RelativeLayout1 = 2131230720;
        public static final int action_settings = 2131230728;
        public static final int button1 = 2131230721;
        public static final int img_splash_logo = 2131230724;
        public static final int textView1 = 2131230722;
        public static final int textView2 = 2131230725;
        public static final int textView3 = 2131230726;
        public static final int textView4 = 2131230727;
        public static final int wrap_logo = 2131230723;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int moolpx_view_banner = 2130903043;
        public static final int splash_layout = 2130903041;
        public static final int whatsmyip = 2130903042;
    }

    public static final class menu {
        public static final int main = 2131165184;
    }

    public static final class raw {
        public static final int config = 2131296256;
    }

    public static final class string {
        public static final int action_settings = 2131034113;
        public static final int app_name = 2131034112;
        public static final int app_name_demo = 2131034116;
        public static final int app_name_short = 2131034118;
        public static final int app_name_short_demo = 2131034119;
        public static final int hello_world = 2131034114;
        public static final int splash_time_out = 2131034115;
        public static final int xperiaplayoptimized_content = 2131034117;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099649;
    }
}
