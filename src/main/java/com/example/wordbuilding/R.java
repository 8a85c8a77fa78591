package com.example.wordbuilding;

public final class R {

    private R() {
    }

    public static final class anim {
        public static int key_bounce = 2130771997;

        private anim() {
        }
    }

    public static final class color {
        public static int black = 2131034145;
        public static int ic_launcher_background = 2131034223;
        public static int white = 2131035073;

        private color() {
        }
    }

    public static final class dimen {
        public static int fab_margin = 2131099796;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_default = 2131165306;
        public static int game = 2131165339;
        public static int ic_launcher_background = 2131165354;
        public static int ic_launcher_foreground = 2131165355;
        public static int settings = 2131165441;

        private drawable() {
        }
    }

    public static final class id {
        public static int FirstFragment = 2131230725;
        public static int SecondFragment = 2131230733;
        public static int action_FirstFragment_to_SecondFragment = 2131230774;
        public static int action_SecondFragment_to_FirstFragment = 2131230775;
        public static int action_settings = 2131230792;
        public static int bgImage = 2131230827;
        public static int botPhase = 2131230829;
        public static int btnBack = 2131230840;
        public static int btnBackspace = 2131230841;
        public static int btnClear = 2131230842;
        public static int btnCreate = 2131230843;
        public static int btnDeleteAccount = 2131230844;
        public static int btnExit = 2131230845;
        public static int btnFindWord = 2131230846;
        public static int btnGoogleSignIn = 2131230847;
        public static int btnHighScores = 2131230848;
        public static int btnHint = 2131230849;
        public static int btnHistory = 2131230850;
        public static int btnJoin = 2131230851;
        public static int btnLogin = 2131230852;
        public static int btnMeaning = 2131230853;
        public static int btnMenu = 2131230854;
        public static int btnMenuExit = 2131230855;
        public static int btnMultiplayer = 2131230856;
        public static int btnPause = 2131230857;
        public static int btnRegister = 2131230858;
        public static int btnRestart = 2131230859;
        public static int btnResume = 2131230860;
        public static int btnRevealExit = 2131230861;
        public static int btnSaveProgress = 2131230862;
        public static int btnSettings = 2131230863;
        public static int btnShowRegister = 2131230864;
        public static int btnStartGame = 2131230865;
        public static int btnSubmit = 2131230866;
        public static int cardClue = 2131230871;
        public static int divider = 2131230928;
        public static int etEmail = 2131230953;
        public static int etName = 2131230954;
        public static int etPassword = 2131230955;
        public static int etPlayerName = 2131230956;
        public static int etRoomCode = 2131230957;
        public static int etWordInput = 2131230958;
        public static int gameArea = 2131230979;
        public static int guidelineCenter = 2131230988;
        public static int guidelineVertical = 2131230989;
        public static int headerLayout = 2131230990;
        public static int imgBot = 2131231007;
        public static int imgGameDecor = 2131231008;
        public static int inputLayout = 2131231013;
        public static int key_a = 2131231020;
        public static int key_b = 2131231021;
        public static int key_c = 2131231022;
        public static int key_d = 2131231023;
        public static int key_e = 2131231024;
        public static int key_f = 2131231025;
        public static int key_g = 2131231026;
        public static int key_h = 2131231027;
        public static int key_i = 2131231028;
        public static int key_j = 2131231029;
        public static int key_k = 2131231030;
        public static int key_l = 2131231031;
        public static int key_m = 2131231032;
        public static int key_n = 2131231033;
        public static int key_o = 2131231034;
        public static int key_p = 2131231035;
        public static int key_q = 2131231036;
        public static int key_r = 2131231037;
        public static int key_s = 2131231038;
        public static int key_t = 2131231039;
        public static int key_u = 2131231040;
        public static int key_v = 2131231041;
        public static int key_w = 2131231042;
        public static int key_x = 2131231043;
        public static int key_y = 2131231044;
        public static int key_z = 2131231045;
        public static int keyboardBlock = 2131231046;
        public static int layoutPauseMenu = 2131231049;
        public static int layoutPlayerList = 2131231050;
        public static int mainLayout = 2131231063;
        public static int multiLayout = 2131231121;
        public static int nav_graph = 2131231124;
        public static int playerPhase = 2131231182;
        public static int progressBar = 2131231186;
        public static int row1 = 2131231200;
        public static int row2 = 2131231201;
        public static int row3 = 2131231202;
        public static int scrollPlayers = 2131231213;
        public static int settingsLayout = 2131231229;
        public static int spMaxPlayers = 2131231247;
        public static int switchMusic = 2131231272;
        public static int switchSfx = 2131231273;
        public static int topBar = 2131231310;
        public static int turnInfoLayout = 2131231325;
        public static int tvAudioLabel = 2131231326;
        public static int tvBotLabel = 2131231327;
        public static int tvBotWord = 2131231328;
        public static int tvClue = 2131231329;
        public static int tvCurrentTurn = 2131231330;
        public static int tvDocsSettings = 2131231331;
        public static int tvEntryLabel = 2131231332;
        public static int tvGameStatus = 2131231333;
        public static int tvLabelLastWord = 2131231334;
        public static int tvLastWord = 2131231335;
        public static int tvLinksLabel = 2131231336;
        public static int tvLives = 2131231337;
        public static int tvPlayerInput = 2131231338;
        public static int tvPlayerLabel = 2131231339;
        public static int tvPrivacyPolicy = 2131231340;
        public static int tvPrivacySettings = 2131231341;
        public static int tvRoomCode = 2131231342;
        public static int tvScore = 2131231343;
        public static int tvSettingsTitle = 2131231344;
        public static int tvSpectatorMode = 2131231345;
        public static int tvStatus = 2131231346;
        public static int tvTimer = 2131231347;
        public static int tvTitle = 2131231348;
        public static int tvTurnTimer = 2131231349;
        public static int tvWaitingText = 2131231350;
        public static int tvWebsiteSettings = 2131231351;
        public static int tvWordDisplay = 2131231352;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_find = 2131427356;
        public static int activity_game = 2131427357;
        public static int activity_lobby = 2131427358;
        public static int activity_login = 2131427359;
        public static int activity_main = 2131427360;
        public static int activity_multiplayer_game = 2131427361;
        public static int activity_settings = 2131427362;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_main = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int nav_graph = 2131689472;

        private navigation() {
        }
    }

    public static final class raw {
        public static int badwords = 2131820544;
        public static int die = 2131820545;
        public static int game_bg = 2131820547;
        public static int jump = 2131820548;
        public static int point = 2131820549;
        public static int wordlist = 2131820550;

        private raw() {
        }
    }

    public static final class string {
        public static int action_settings = 2131886107;
        public static int app_name = 2131886111;
        public static int bot_failed_find = 2131886113;
        public static int bot_name = 2131886114;
        public static int bot_thinking = 2131886115;
        public static int btn_create_room = 2131886121;
        public static int btn_join_room = 2131886122;
        public static int clue_error = 2131886134;
        public static int clue_loading = 2131886135;
        public static int default_web_client_id = 2131886155;
        public static int error_code_invalid = 2131886158;
        public static int error_game_started = 2131886159;
        public static int error_name_required = 2131886161;
        public static int error_network = 2131886162;
        public static int error_room_full = 2131886163;
        public static int first_fragment_label = 2131886171;
        public static int game_over = 2131886172;
        public static int gcm_defaultSenderId = 2131886173;
        public static int google_api_key = 2131886174;
        public static int google_app_id = 2131886175;
        public static int google_crash_reporting_api_key = 2131886176;
        public static int google_storage_bucket = 2131886177;
        public static int hint_player_name = 2131886179;
        public static int hint_room_code = 2131886180;
        public static int lives_format = 2131886183;
        public static int loading = 2131886184;
        public static int lobby_title = 2131886185;
        public static int mp_eliminated = 2131886225;
        public static int mp_spectator = 2131886226;
        public static int mp_turn_format = 2131886227;
        public static int mp_waiting_host = 2131886228;
        public static int mp_winner_format = 2131886229;
        public static int mp_your_turn = 2131886230;
        public static int msg_bad_word = 2131886231;
        public static int msg_invalid_word = 2131886232;
        public static int msg_repeated_word = 2131886233;
        public static int msg_wrong_start = 2131886234;
        public static int next = 2131886305;
        public static int previous = 2131886311;
        public static int project_id = 2131886312;
        public static int reason_bot_won = 2131886313;
        public static int reason_time_out = 2131886314;
        public static int reason_you_won = 2131886315;
        public static int score_format = 2131886316;
        public static int second_fragment_label = 2131886321;
        public static int status_creating = 2131886325;
        public static int status_joining = 2131886326;
        public static int status_ready = 2131886327;
        public static int victory = 2131886328;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_WordBuilding = 2131951735;
        public static int Theme_WordBuilding = 2131952315;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        public static int file_paths = 2132082690;

        private xml() {
        }
    }
}
