package com.ralnetia.srisrinews;

public final class R {

    private R() {}

    public static final class anim {

        private anim() {}

        public static int item_animation_fall_down = 2130771997;

        public static int layout_animation = 2130771998;
    }

    public static final class mipmap {

        private mipmap() {}

        public static int app_icon_notification = 2131623936;

        public static int ic_app_logo = 2131623937;

        public static int ic_app_logo_foreground = 2131623938;

        public static int ic_app_logo_round = 2131623939;
    }

    public static final class string {

        private string() {}

        public static int project_id = 2131820735;

        public static int google_crash_reporting_api_key = 2131820623;

        public static int google_storage_bucket = 2131820624;

        public static int google_api_key = 2131820621;

        public static int google_app_id = 2131820622;

        public static int default_web_client_id = 2131820611;

        public static int gcm_defaultSenderId = 2131820620;

        public static int file_provider_authority = 2131820619;

        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820591;

        public static int app_name = 2131820572;
    }

    public static final class style {

        private style() {}

        public static int AppTheme = 2131886094;
    }

    public static final class xml {

        private xml() {}

        public static int file_provider_paths = 2132017152;

        public static int network_security_config = 2132017154;
    }

    public static final class color {

        private color() {}

        public static int bottom_tab_selected_color = 2131034145;

        public static int bottom_tab_un_selected_color = 2131034146;

        public static int colorAccent = 2131034161;

        public static int colorPrimary = 2131034162;

        public static int colorPrimaryDark = 2131034163;

        public static int op_white = 2131034879;

        public static int red = 2131034889;
    }

    public static final class drawable {

        private drawable() {}

        public static int btn_register = 2131165313;

        public static int btn_register_now = 2131165314;

        public static int circle_black_opacity = 2131165315;

        public static int circle_red = 2131165316;

        public static int circle_sun = 2131165317;

        public static int ic_arrow_drop_down = 2131165346;

        public static int ic_article_image = 2131165347;

        public static int ic_bell = 2131165348;

        public static int ic_bottom_bar_home = 2131165349;

        public static int ic_bottom_bar_home_1 = 2131165350;

        public static int ic_bottom_bar_quotes = 2131165351;

        public static int ic_bottom_bar_quotes_1 = 2131165352;

        public static int ic_bottom_bar_tour = 2131165353;

        public static int ic_bottom_bar_tour_1 = 2131165354;

        public static int ic_bottom_bar_videos = 2131165355;

        public static int ic_bottom_bar_videos_1 = 2131165356;

        public static int ic_bottom_bar_wisdom = 2131165357;

        public static int ic_bottom_bar_wisdom_1 = 2131165358;

        public static int ic_btn_refresh = 2131165359;

        public static int ic_btn_share = 2131165360;

        public static int ic_close = 2131165369;

        public static int ic_fav = 2131165370;

        public static int ic_fav_selected = 2131165371;

        public static int ic_footer_bg = 2131165372;

        public static int ic_home_curve_layout = 2131165373;

        public static int ic_home_share = 2131165374;

        public static int ic_menu = 2131165379;

        public static int ic_menu_profile = 2131165380;

        public static int ic_notification_bg = 2131165385;

        public static int ic_overlay = 2131165386;

        public static int ic_play = 2131165387;

        public static int ic_radio_off = 2131165388;

        public static int ic_radio_on = 2131165389;

        public static int ic_save_button_bg = 2131165390;

        public static int ic_screen_rotation = 2131165391;

        public static int ic_share = 2131165393;

        public static int ic_share_1 = 2131165394;

        public static int ic_side_menu_blog = 2131165395;

        public static int ic_side_menu_facebook = 2131165396;

        public static int ic_side_menu_instagram = 2131165397;

        public static int ic_side_menu_twitter = 2131165398;

        public static int ic_side_menu_youtube = 2131165399;

        public static int ic_splash = 2131165400;

        public static int ic_splash_name = 2131165401;

        public static int ic_toggle_off = 2131165402;

        public static int ic_toggle_on = 2131165403;

        public static int ic_wisdom_curve_layout = 2131165404;

        public static int ic_wisdom_share = 2131165405;

        public static int rectangle_image_place_holder = 2131165480;

        public static int rectangle_selector = 2131165481;
    }

    public static final class font {

        private font() {}

        public static int poppins_black = 2131230720;

        public static int poppins_black_italic = 2131230721;

        public static int poppins_bold = 2131230722;

        public static int poppins_bold_italic = 2131230723;

        public static int poppins_extra_bold = 2131230724;

        public static int poppins_extra_bold_italic = 2131230725;

        public static int poppins_extra_light = 2131230726;

        public static int poppins_extra_light_italic = 2131230727;

        public static int poppins_italic = 2131230728;

        public static int poppins_light = 2131230729;

        public static int poppins_light_italic = 2131230730;

        public static int poppins_medium = 2131230731;

        public static int poppins_medium_italic = 2131230732;

        public static int poppins_regular = 2131230733;

        public static int poppins_semi_bold = 2131230734;

        public static int poppins_semi_bold_italic = 2131230735;

        public static int poppins_thin = 2131230736;

        public static int poppins_thin_italic = 2131230737;

        public static int times_new_roman_psmt = 2131230738;

        public static int times_new_romanps_bold_mt = 2131230739;
    }

    public static final class id {

        private id() {}

        public static int bottomBar = 2131296353;

        public static int cancel = 2131296361;

        public static int card_view = 2131296363;

        public static int container = 2131296386;

        public static int curveLayout = 2131296396;

        public static int drawerLayout = 2131296429;

        public static int imageClose = 2131296488;

        public static int imageMenu = 2131296489;

        public static int imageProfile = 2131296490;

        public static int imageQuotes = 2131296491;

        public static int imageQuotesBG = 2131296492;

        public static int imageRefresh = 2131296493;

        public static int imageShare = 2131296494;

        public static int imageShareProfile = 2131296495;

        public static int imageShareQuotes = 2131296496;

        public static int imageShareQuotesBG = 2131296497;

        public static int imageTab1 = 2131296498;

        public static int imageTab2 = 2131296499;

        public static int imageTab3 = 2131296500;

        public static int imageTab4 = 2131296501;

        public static int imageTab5 = 2131296502;

        public static int imageView = 2131296503;

        public static int imageViewName = 2131296504;

        public static int imageViewOutline = 2131296505;

        public static int imageViewPlay = 2131296506;

        public static int imageViewRotate = 2131296507;

        public static int img_fav = 2131296508;

        public static int img_share = 2131296509;

        public static int includeAppBar = 2131296511;

        public static int innerButton = 2131296515;

        public static int innerCaption = 2131296516;

        public static int innerDot = 2131296517;

        public static int innerImage = 2131296518;

        public static int innerIndex = 2131296519;

        public static int lay_left = 2131296528;

        public static int lay_line = 2131296529;

        public static int layout1 = 2131296531;

        public static int layout2 = 2131296532;

        public static int layout3 = 2131296533;

        public static int layoutBiography = 2131296534;

        public static int layoutBlog = 2131296535;

        public static int layoutCategory = 2131296536;

        public static int layoutContainer = 2131296537;

        public static int layoutDailyRead = 2131296538;

        public static int layoutDetails = 2131296539;

        public static int layoutFacebook = 2131296540;

        public static int layoutHome = 2131296541;

        public static int layoutInstagram = 2131296542;

        public static int layoutQuotes = 2131296543;

        public static int layoutQuotesShare = 2131296544;

        public static int layoutRecent = 2131296545;

        public static int layoutShare = 2131296546;

        public static int layoutTab1 = 2131296547;

        public static int layoutTab2 = 2131296548;

        public static int layoutTab3 = 2131296549;

        public static int layoutTab4 = 2131296550;

        public static int layoutTab5 = 2131296551;

        public static int layoutTop = 2131296552;

        public static int layoutTwitter = 2131296553;

        public static int layoutYoutube = 2131296554;

        public static int mScrollView = 2131296567;

        public static int nav_view = 2131296627;

        public static int noti1 = 2131296643;

        public static int noti2 = 2131296644;

        public static int noti3 = 2131296645;

        public static int progressBar = 2131296688;

        public static int recyclerView = 2131296694;

        public static int recyclerView1 = 2131296695;

        public static int recyclerView2 = 2131296696;

        public static int recyclerView3 = 2131296697;

        public static int save = 2131296708;

        public static int spinner = 2131296751;

        public static int spinnerLayout = 2131296752;

        public static int toggleNotification = 2131296810;

        public static int tvAuthor = 2131296825;

        public static int tvButtonRegister = 2131296826;

        public static int tvDescription = 2131296827;

        public static int tvDivider = 2131296828;

        public static int tvHeading = 2131296829;

        public static int tvMonth = 2131296830;

        public static int tvSelectedCategory = 2131296831;

        public static int tvShareAuthor = 2131296832;

        public static int tvShareSubDescription = 2131296833;

        public static int tvSubDescription = 2131296834;

        public static int tvTab1 = 2131296835;

        public static int tvTab2 = 2131296836;

        public static int tvTab3 = 2131296837;

        public static int tvTab4 = 2131296838;

        public static int tvTab5 = 2131296839;

        public static int tvTitle = 2131296840;

        public static int tvTourDate = 2131296841;

        public static int tvTourDesc = 2131296842;

        public static int tvTourTitle = 2131296843;

        public static int tv_date = 2131296844;

        public static int tv_month = 2131296845;

        public static int tv_register_now = 2131296846;

        public static int tv_tour_address = 2131296847;

        public static int tv_tour_title = 2131296848;

        public static int txtSongName = 2131296849;

        public static int txtWebsite = 2131296850;

        public static int view_line_bottom = 2131296857;

        public static int web_view = 2131296866;

        public static int youtube_player_view = 2131296877;
    }

    public static final class layout {

        private layout() {}

        public static int activity_bio = 2131492892;

        public static int activity_dashboard = 2131492893;

        public static int activity_notification = 2131492894;

        public static int activity_share = 2131492895;

        public static int activity_splash = 2131492896;

        public static int activity_web_page = 2131492897;

        public static int activity_wisdom_detail = 2131492898;

        public static int activity_youtube_player = 2131492899;

        public static int app_bar_dashboard = 2131492900;

        public static int fragment_home = 2131492918;

        public static int fragment_quotes = 2131492919;

        public static int fragment_tour_schdule = 2131492920;

        public static int fragment_videos = 2131492921;

        public static int fragment_wisdom = 2131492922;

        public static int item_article_detail_button = 2131492926;

        public static int item_article_detail_image = 2131492927;

        public static int item_article_detail_list_text = 2131492928;

        public static int item_article_detail_list_text_number = 2131492929;

        public static int item_article_detail_text = 2131492930;

        public static int item_bio = 2131492931;

        public static int item_category = 2131492932;

        public static int item_daily_read = 2131492933;

        public static int item_home_daily_reads = 2131492934;

        public static int item_home_promo = 2131492935;

        public static int item_home_tweets = 2131492936;

        public static int item_home_videos = 2131492937;

        public static int item_quotes = 2131492938;

        public static int item_spinner_text = 2131492939;

        public static int item_theme = 2131492940;

        public static int item_tours_list = 2131492941;

        public static int item_tweet = 2131492942;

        public static int item_videos = 2131492943;

        public static int simple_spinner_dropdown = 2131493020;
    }
}
