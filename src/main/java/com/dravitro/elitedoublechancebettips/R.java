package com.dravitro.elitedoublechancebettips;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int bkeucl = 2131034145;
        public static int black = 2131034146;
        public static int bleu = 2131034147;
        public static int bleubleu = 2131034148;
        public static int bleufon = 2131034149;
        public static int bleufonc = 2131034150;
        public static int bordea = 2131034151;
        public static int bordeau = 2131034152;
        public static int gris = 2131034226;
        public static int grisfon = 2131034227;
        public static int marron = 2131034662;
        public static int vert = 2131034907;
        public static int white = 2131034908;
    }

    public static final class dimen {
        private dimen() {}

        public static int text_size_large = 2131100449;
        public static int text_size_medium = 2131100450;
        public static int text_size_small = 2131100451;
    }

    public static final class drawable {
        private drawable() {}

        public static int fond_menu = 2131165342;
        public static int ic_launcher_background = 2131165349;
        public static int ic_launcher_foreground = 2131165350;
        public static int ic_notification = 2131165358;
        public static int image_dubouton1 = 2131165360;
        public static int image_dubouton2 = 2131165361;
        public static int image_dubouton3 = 2131165362;
        public static int image_dubouton4 = 2131165363;
        public static int image_dubouton5 = 2131165364;
        public static int image_dubouton7 = 2131165365;
        public static int image_duhaut = 2131165366;
        public static int image_intro = 2131165367;
    }

    public static final class id {
        private id() {}

        public static int button1 = 2131230833;
        public static int button2 = 2131230834;
        public static int button3 = 2131230835;
        public static int button4 = 2131230836;
        public static int button5 = 2131230837;
        public static int button8 = 2131230838;
        public static int button_rate = 2131230840;
        public static int button_row = 2131230841;
        public static int button_share = 2131230842;
        public static int dataLayout = 2131230886;
        public static int header_image = 2131230958;
        public static int imageView = 2131230972;
        public static int loadingProgressBar = 2131230997;
        public static int main_layout = 2131230999;
        public static int parentLayout = 2131231105;
        public static int textViewHoraire = 2131231216;
        public static int textViewLeague = 2131231217;
        public static int textViewMatch = 2131231218;
        public static int textViewPrediction = 2131231219;
        public static int textchargem = 2131231223;
    }

    public static final class layout {
        private layout() {}

        public static int activity_bouton1 = 2131427356;
        public static int activity_bouton2 = 2131427357;
        public static int activity_bouton3 = 2131427358;
        public static int activity_bouton4 = 2131427359;
        public static int activity_bouton5 = 2131427360;
        public static int activity_intro = 2131427361;
        public static int activity_main = 2131427362;
        public static int table_row_item = 2131427459;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;
    }

    public static final class string {
        private string() {}

        public static int ad_unit_id = 2131755035;
        public static int app_name = 2131755037;
        public static int channel_description = 2131755046;
        public static int channel_name = 2131755047;
        public static int default_notification_channel_id = 2131755071;
        public static int gcm_defaultSenderId = 2131755081;
        public static int google_api_key = 2131755082;
        public static int google_app_id = 2131755083;
        public static int google_crash_reporting_api_key = 2131755084;
        public static int google_storage_bucket = 2131755085;
        public static int idmob = 2131755088;
        public static int mon_url = 2131755130;
        public static int project_id = 2131755211;
        public static int txt_25to = 2131755226;
        public static int txt_actimsgnot = 2131755227;
        public static int txt_bttstod = 2131755228;
        public static int txt_dbtod = 2131755229;
        public static int txt_dbtom = 2131755230;
        public static int txt_dbyest = 2131755231;
        public static int txt_noterappli = 2131755232;
        public static int txt_partager = 2131755233;
        public static int txt_partagerappli = 2131755234;
        public static int txt_patient = 2131755235;
        public static int txt_reponseoui = 2131755236;
        public static int txt_vip = 2131755237;
    }

    public static final class style {
        private style() {}

        public static int Base_Theme_elitedoublechancebettips = 2131820664;
        public static int Theme_elitedoublechancebettips = 2131821191;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;
    }
}
