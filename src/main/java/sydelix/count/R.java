package sydelix.count;

public final class R {
    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] AdsAttrs = {2130772001, 2130772002, 2130772003};
        public static final int[] LoadingImageView = {2130772182, 2130772183, 2130772184};
        public static final int[] SignInButton = {2130772223, 2130772224, 2130772225};
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131231013;
    }

    public static final class string {
        public static final int accept = 2131099665;
        public static final int app_name = 2131099729;
        public static final int common_google_play_services_enable_button = 2131099689;
        public static final int common_google_play_services_enable_text = 2131099690;
        public static final int common_google_play_services_enable_title = 2131099691;
        public static final int common_google_play_services_install_button = 2131099692;
        public static final int common_google_play_services_install_text = 2131099693;
        public static final int common_google_play_services_install_title = 2131099694;
        public static final int common_google_play_services_notification_ticker = 2131099695;
        public static final int common_google_play_services_unknown_issue = 2131099696;
        public static final int common_google_play_services_unsupported_text = 2131099697;
        public static final int common_google_play_services_update_button = 2131099698;
        public static final int common_google_play_services_update_text = 2131099699;
        public static final int common_google_play_services_update_title = 2131099700;
        public static final int common_google_play_services_updating_text = 2131099701;
        public static final int common_google_play_services_wear_update_text = 2131099702;
        public static final int common_open_on_phone = 2131099703;
        public static final int common_signin_button_text = 2131099704;
        public static final int common_signin_button_text_long = 2131099705;
        public static final int create_calendar_message = 2131099706;
        public static final int create_calendar_title = 2131099707;
        public static final int debug_menu_ad_information = 2131099708;
        public static final int debug_menu_creative_preview = 2131099709;
        public static final int debug_menu_title = 2131099710;
        public static final int debug_menu_troubleshooting = 2131099711;
        public static final int decline = 2131099712;
        public static final int store_picture_message = 2131099715;
        public static final int store_picture_title = 2131099716;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131492868;
    }

    public static final class id {
        public static final int adjust_height = 2131427372;
        public static final int adjust_width = 2131427373;
        public static final int auto = 2131427388;
        public static final int crash_reporting_present = 2131427332;
        public static final int dark = 2131427389;
        public static final int icon_only = 2131427385;
        public static final int light = 2131427390;
        public static final int none = 2131427350;
        public static final int standard = 2131427386;
        public static final int wide = 2131427387;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837616;
        public static final int common_google_signin_btn_icon_dark = 2130837617;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837618;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837619;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2130837620;
        public static final int common_google_signin_btn_icon_disabled = 2130837621;
        public static final int common_google_signin_btn_icon_light = 2130837622;
        public static final int common_google_signin_btn_icon_light_focused = 2130837623;
        public static final int common_google_signin_btn_icon_light_normal = 2130837624;
        public static final int common_google_signin_btn_icon_light_normal_background = 2130837625;
        public static final int common_google_signin_btn_text_dark = 2130837626;
        public static final int common_google_signin_btn_text_dark_focused = 2130837627;
        public static final int common_google_signin_btn_text_dark_normal = 2130837628;
        public static final int common_google_signin_btn_text_dark_normal_background = 2130837629;
        public static final int common_google_signin_btn_text_disabled = 2130837630;
        public static final int common_google_signin_btn_text_light = 2130837631;
        public static final int common_google_signin_btn_text_light_focused = 2130837632;
        public static final int common_google_signin_btn_text_light_normal = 2130837633;
        public static final int common_google_signin_btn_text_light_normal_background = 2130837634;
        public static final int googleg_disabled_color_18 = 2130837635;
        public static final int googleg_standard_color_18 = 2130837636;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131361907;
        public static final int common_google_signin_btn_text_dark_default = 2131361834;
        public static final int common_google_signin_btn_text_dark_disabled = 2131361835;
        public static final int common_google_signin_btn_text_dark_focused = 2131361836;
        public static final int common_google_signin_btn_text_dark_pressed = 2131361837;
        public static final int common_google_signin_btn_text_light = 2131361908;
        public static final int common_google_signin_btn_text_light_default = 2131361838;
        public static final int common_google_signin_btn_text_light_disabled = 2131361839;
        public static final int common_google_signin_btn_text_light_focused = 2131361840;
        public static final int common_google_signin_btn_text_light_pressed = 2131361841;
        public static final int common_google_signin_btn_tint = 2131361909;
    }

    public static final class attr {
        public static final int adSize = 2130772001;
        public static final int adSizes = 2130772002;
        public static final int adUnitId = 2130772003;
        public static final int buttonSize = 2130772223;
        public static final int circleCrop = 2130772184;
        public static final int colorScheme = 2130772224;
        public static final int imageAspectRatio = 2130772183;
        public static final int imageAspectRatioAdjust = 2130772182;
        public static final int scopeUris = 2130772225;
    }
}
