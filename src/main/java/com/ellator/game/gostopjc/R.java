package com.ellator.game.gostopjc;

public final class R {
    private R() {
    }

    public static final class color {
        public static int AccentColor = 2131099648;
        public static int ClearedLevelColor = 2131099649;
        public static int LightTextColor = 2131099650;
        public static int StandardTextColor = 2131099651;
        public static int UnclearedLevelColor = 2131099652;
        public static int colorAccent = 2131099743;
        public static int colorPrimary = 2131099744;
        public static int colorPrimaryDark = 2131099745;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_banner = 2131231030;
        public static int ic_launcher_background = 2131231032;
        public static int ic_launcher_foreground = 2131231033;

        private drawable() {
        }
    }

    public static final class id {
        public static int age = 2131361871;
        public static int alert_bar = 2131361915;
        public static int button_level_1 = 2131361969;
        public static int button_level_10 = 2131361970;
        public static int button_level_11 = 2131361971;
        public static int button_level_12 = 2131361972;
        public static int button_level_2 = 2131361973;
        public static int button_level_3 = 2131361974;
        public static int button_level_4 = 2131361975;
        public static int button_level_5 = 2131361976;
        public static int button_level_6 = 2131361977;
        public static int button_level_7 = 2131361978;
        public static int button_level_8 = 2131361979;
        public static int button_level_9 = 2131361980;
        public static int button_next_world = 2131361981;
        public static int button_prev_world = 2131361982;
        public static int button_sign_in = 2131361983;
        public static int button_sign_out = 2131361984;
        public static int coupon_button = 2131362017;
        public static int coupon_edit = 2131362018;
        public static int coupon_exit = 2131362019;
        public static int coupon_text = 2131362020;
        public static int exit_ads_lovin = 2131362052;
        public static int exit_ads_template = 2131362053;
        public static int exit_btn_no = 2131362054;
        public static int exit_btn_yes = 2131362055;
        public static int exit_text_content = 2131362056;
        public static int exit_text_title = 2131362057;
        public static int gameplay_level_display = 2131362078;
        public static int gameplay_rating = 2131362079;
        public static int label = 2131362152;
        public static int rootView = 2131362405;
        public static int screen_gameplay = 2131362409;
        public static int screen_main = 2131362410;
        public static int sign_in_bar = 2131362432;
        public static int sign_out_bar = 2131362433;
        public static int snapshot_icon = 2131362438;
        public static int snapshot_list = 2131362439;
        public static int world_display = 2131362511;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131558429;
        public static int activity_select_snapshot = 2131558430;
        public static int coupon_layout = 2131558456;
        public static int exit_dialog = 2131558459;
        public static int savedgame = 2131558558;
        public static int snapshotlayout = 2131558563;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689473;
        public static int ic_push = 2131689474;
        public static int icon = 2131689475;

        private mipmap() {
        }
    }

    public static final class string {
        public static int achievement_ads_1 = 2131886108;
        public static int achievement_ads_2 = 2131886109;
        public static int achievement_ads_3 = 2131886110;
        public static int achievement_charskill_1 = 2131886111;
        public static int achievement_charskill_2 = 2131886112;
        public static int achievement_charskill_3 = 2131886113;
        public static int achievement_day_1 = 2131886114;
        public static int achievement_day_2 = 2131886115;
        public static int achievement_day_3 = 2131886116;
        public static int achievement_item_1 = 2131886117;
        public static int achievement_item_2 = 2131886118;
        public static int achievement_item_3 = 2131886119;
        public static int achievement_newjc_1 = 2131886120;
        public static int achievement_newjc_2 = 2131886121;
        public static int achievement_newjc_3 = 2131886122;
        public static int achievement_restriction_1 = 2131886123;
        public static int achievement_restriction_2 = 2131886124;
        public static int achievement_restriction_3 = 2131886125;
        public static int achievement_stage_1 = 2131886126;
        public static int achievement_stage_2 = 2131886127;
        public static int achievement_stage_3 = 2131886128;
        public static int achievement_star_1 = 2131886129;
        public static int achievement_star_2 = 2131886130;
        public static int achievement_star_3 = 2131886131;
        public static int achievement_step_1 = 2131886132;
        public static int achievement_step_2 = 2131886133;
        public static int achievement_step_3 = 2131886134;
        public static int achievement_win_1 = 2131886135;
        public static int achievement_win_2 = 2131886136;
        public static int achievement_win_3 = 2131886137;
        public static int admob_id_app = 2131886140;
        public static int admob_id_appopen_3_high = 2131886141;
        public static int admob_id_appopen_all = 2131886142;
        public static int admob_id_appopen_high = 2131886143;
        public static int admob_id_appopen_second_high = 2131886144;
        public static int admob_id_banner_all = 2131886145;
        public static int admob_id_insert_3_high = 2131886146;
        public static int admob_id_insert_all = 2131886147;
        public static int admob_id_insert_high = 2131886148;
        public static int admob_id_insert_second_all = 2131886149;
        public static int admob_id_insert_second_high = 2131886150;
        public static int admob_id_native_3_high = 2131886151;
        public static int admob_id_native_all = 2131886152;
        public static int admob_id_native_high = 2131886153;
        public static int admob_id_native_second_high = 2131886154;
        public static int admob_id_reward_3_high = 2131886155;
        public static int admob_id_reward_all = 2131886156;
        public static int admob_id_reward_high = 2131886157;
        public static int admob_id_reward_insert_3_high = 2131886158;
        public static int admob_id_reward_insert_high = 2131886159;
        public static int admob_id_reward_insert_second_high = 2131886160;
        public static int admob_id_reward_second_all = 2131886161;
        public static int admob_id_reward_second_high = 2131886162;
        public static int app_id = 2131886218;
        public static int app_name = 2131886219;
        public static int applovin_id_appopen = 2131886225;
        public static int applovin_id_banner = 2131886226;
        public static int applovin_id_insert = 2131886227;
        public static int applovin_id_native = 2131886228;
        public static int applovin_id_reward = 2131886229;
        public static int appsflyer_gameid = 2131886236;
        public static int btn_no = 2131886237;
        public static int btn_ok = 2131886238;
        public static int btn_yes = 2131886239;
        public static int default_notification_channel_id = 2131886288;
        public static int default_notification_channel_name = 2131886289;
        public static int default_web_client_id = 2131886290;
        public static int error_closing_filename = 2131886310;
        public static int error_closing_metadata = 2131886311;
        public static int error_opening_filename = 2131886312;
        public static int error_opening_metadata = 2131886313;
        public static int facebook_ad_id_bottom = 2131886314;
        public static int facebook_ad_id_full = 2131886315;
        public static int facebook_ad_id_reward = 2131886316;
        public static int facebook_app_id = 2131886317;
        public static int fb_login_protocol_scheme = 2131886324;
        public static int firebase_database_url = 2131886326;
        public static int format_days_ago = 2131886329;
        public static int format_hours_ago = 2131886330;
        public static int format_minutes_ago = 2131886331;
        public static int format_seconds_ago = 2131886332;
        public static int gamehelper_app_misconfigured = 2131886333;
        public static int gamehelper_license_failed = 2131886334;
        public static int gamehelper_sign_in_failed = 2131886335;
        public static int gamehelper_unknown_error = 2131886336;
        public static int gcm_defaultSenderId = 2131886337;
        public static int google_api_key = 2131886339;
        public static int google_app_id = 2131886340;
        public static int google_app_link = 2131886341;
        public static int google_crash_reporting_api_key = 2131886342;
        public static int google_storage_bucket = 2131886343;
        public static int how_many_stars = 2131886344;
        public static int hungryapp_coupon_appkey = 2131886345;
        public static int hungryapp_coupon_gameid = 2131886346;
        public static int ironsource_id_app = 2131886353;
        public static int leaderboard_maxmoney = 2131886355;
        public static int leaderboard_newjc_restriction = 2131886356;
        public static int leaderboard_restriction = 2131886357;
        public static int leaderboard_stage = 2131886358;
        public static int leaderboard_star = 2131886359;
        public static int leaderboard_win = 2131886360;
        public static int level = 2131886361;
        public static int loading_from_cloud = 2131886363;
        public static int menu_save = 2131886396;
        public static int menu_select = 2131886397;
        public static int menu_sync = 2131886398;
        public static int moments_ago = 2131886400;
        public static int msg_alert_dev_payload_invalid = 2131886401;
        public static int msg_alert_signature_invalid = 2131886402;
        public static int myapp_name = 2131886403;
        public static int next_world = 2131886407;
        public static int pangle_id_app = 2131886421;
        public static int pangle_id_banner_all = 2131886422;
        public static int please_sign_in = 2131886423;
        public static int prev_world = 2131886425;
        public static int privacy_policy_kr = 2131886426;
        public static int project_id = 2131886427;
        public static int select_conflicted_game = 2131886444;
        public static int show_snapshots_error = 2131886446;
        public static int sign_in_explanation = 2131886448;
        public static int sign_out = 2131886449;
        public static int signin_other_error = 2131886451;
        public static int snapshotimage_description = 2131886456;
        public static int status_exception_error = 2131886458;
        public static int tapjoy_ad_id_full = 2131886459;
        public static int title_load_game = 2131886463;
        public static int title_saved_games = 2131886464;
        public static int txt_coupon = 2131886617;
        public static int txt_exit = 2131886618;
        public static int world = 2131886621;
        public static int write_snapshot_error = 2131886622;
        public static int you_are_signed_in = 2131886625;

        private string() {
        }
    }

    public static final class style {
        public static int AlertBar = 2131951616;
        public static int AppTheme = 2131951656;
        public static int ConflictDisplay = 2131951817;
        public static int GameplayDisplay = 2131951818;
        public static int GameplayLevelText = 2131951819;
        public static int GameplayQuestionText = 2131951820;
        public static int GameplayRatingBar = 2131951821;
        public static int LevelButton = 2131951824;
        public static int LevelRow = 2131951825;
        public static int MainDisplay = 2131951827;
        public static int MainDisplayScrollView = 2131951828;
        public static int MainLayout = 2131951829;
        public static int SignInButton = 2131951871;
        public static int SignInOutBar = 2131951872;
        public static int SignInOutBarBlurb = 2131951873;
        public static int SignOutButton = 2131951874;
        public static int WorldButton = 2131952047;
        public static int WorldDisplay = 2131952048;
        public static int WorldSelectorBar = 2131952049;

        private style() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2132082692;
        public static int remote_default_config = 2132082693;

        private xml() {
        }
    }
}
