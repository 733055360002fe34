package com.bridalor.donchuang.wbyy;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131100228;
        public static int white = 2131101536;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131231490;
        public static int ic_launcher_foreground = 2131231491;
        public static int logo_background = 2131232128;

        private drawable() {
        }
    }

    public static final class id {
        public static int ad_container = 2131296363;
        public static int app_logo = 2131296422;
        public static int app_name = 2131296423;
        public static int main = 2131298607;
        public static int splash_content = 2131299532;
        public static int webview = 2131300121;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492900;
        public static int activity_splash = 2131492907;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689493;
        public static int ic_launcher_round = 2131689494;
        public static int logo = 2131689505;
        public static int logo_foreground = 2131689506;
        public static int logo_round = 2131689507;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131886123;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_Hysj = 2131951712;
        public static int Theme_hysj = 2131952666;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082692;

        private xml() {
        }
    }
}
