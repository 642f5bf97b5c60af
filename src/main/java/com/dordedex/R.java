package com.dordedex;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int fade_in = 0x7f010018;

    public static int fade_out = 0x7f010019;
  }

  public static final class color {
    private color() {}

    public static int black = 0x7f060021;

    public static int black15t60 = 0x7f060022;

    public static int brandBase = 0x7f060023;

    public static int ic_banner_background = 0x7f06003f;

    public static int ic_launcher_background = 0x7f060040;

    public static int white = 0x7f060068;
  }

  public static final class drawable {
    private drawable() {}

    public static int focus_bg = 0x7f0800b0;

    public static int focus_bg_rounded = 0x7f0800b1;

    public static int ic_arrow_right = 0x7f0800b4;

    public static int ic_back = 0x7f0800fd;

    public static int ic_banner_foreground = 0x7f0800b5;

    public static int ic_bell = 0x7f0800b6;

    public static int ic_calendar = 0x7f0800b7;

    public static int ic_camera = 0x7f0800be;

    public static int ic_chart_in_a_circle = 0x7f0800bf;

    public static int ic_check = 0x7f0800c0;

    public static int ic_chevron_down = 0x7f0800c1;

    public static int ic_close = 0x7f0800c2;

    public static int ic_coins = 0x7f0800c3;

    public static int ic_copy = 0x7f0800c4;

    public static int ic_copy_2 = 0x7f0800c5;

    public static int ic_diagram = 0x7f0800c6;

    public static int ic_download = 0x7f0800c7;

    public static int ic_exit = 0x7f0800c8;

    public static int ic_eye = 0x7f0800c9;

    public static int ic_file = 0x7f0800ca;

    public static int ic_film = 0x7f0800cb;

    public static int ic_geo_tag = 0x7f0800cc;

    public static int ic_heart = 0x7f0800cd;

    public static int ic_heart_color = 0x7f0800ce;

    public static int ic_home = 0x7f0800cf;

    public static int ic_launcher_background = 0x7f0800d0;

    public static int ic_launcher_foreground = 0x7f0800d1;

    public static int ic_lots_of_coins = 0x7f0800d2;

    public static int ic_medal = 0x7f0800d3;

    public static int ic_menu = 0x7f0800d4;

    public static int ic_message = 0x7f0800d5;

    public static int ic_message_with_a_check_mark = 0x7f0800d6;

    public static int ic_message_with_a_cross = 0x7f0800d7;

    public static int ic_message_with_an_exclamation_mark = 0x7f0800d8;

    public static int ic_mic = 0x7f0800d9;

    public static int ic_more = 0x7f0800da;

    public static int ic_play = 0x7f0800db;

    public static int ic_play_color = 0x7f0800dc;

    public static int ic_rotate_screen = 0x7f0800dd;

    public static int ic_search = 0x7f0800de;

    public static int ic_series = 0x7f0800df;

    public static int ic_settings = 0x7f0800e0;

    public static int ic_settings_2 = 0x7f0800e1;

    public static int ic_shield = 0x7f0800e2;

    public static int ic_star = 0x7f0800e3;

    public static int ic_star_color = 0x7f0800e4;

    public static int ic_user = 0x7f0800e5;

    public static int ic_verified = 0x7f0800e6;

    public static int ic_video = 0x7f0800e7;

    public static int ic_wallet = 0x7f0800e8;

    public static int ic_watch = 0x7f0800e9;

    public static int logo = 0x7f0800eb;

    public static int transparent = 0x7f0800fc;
  }

  public static final class font {
    private font() {}

    public static int ebc_italic = 0x7f090000;

    public static int ecb_bold = 0x7f090001;

    public static int ecb_light = 0x7f090002;

    public static int ecb_medium = 0x7f090003;

    public static int ecb_regural = 0x7f090004;

    public static int ecb_semibold = 0x7f090005;

    public static int font_family = 0x7f090006;

    public static int manrope_bold = 0x7f090007;

    public static int manrope_extra_bold = 0x7f090008;

    public static int manrope_extra_light = 0x7f090009;

    public static int manrope_light = 0x7f09000a;

    public static int manrope_medium = 0x7f09000b;

    public static int manrope_regular = 0x7f09000c;

    public static int manrope_semi_bold = 0x7f09000d;
  }

  public static final class id {
    private id() {}

    public static int custom_close_button = 0x7f0a0053;

    public static int custom_episodes_button = 0x7f0a0054;

    public static int custom_episodes_label = 0x7f0a0055;

    public static int custom_rotate_button = 0x7f0a0056;

    public static int custom_settings_button = 0x7f0a0057;

    public static int exo_time_container = 0x7f0a008f;
  }

  public static final class layout {
    private layout() {}

    public static int exo_player_control_view = 0x7f0d0021;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_banner = 0x7f0e0000;

    public static int ic_launcher = 0x7f0e0001;

    public static int ic_launcher_round = 0x7f0e0002;
  }

  public static final class raw {
    private raw() {}

    public static int logo = 0x7f100000;
  }

  public static final class string {
    private string() {}

    public static int all = 0x7f11001b;

    public static int already_has_account = 0x7f11001c;

    public static int app_name = 0x7f11001e;

    public static int back = 0x7f11001f;

    public static int by_default = 0x7f110020;

    public static int cancel = 0x7f110028;

    public static int cant_get_token = 0x7f110029;

    public static int cant_get_update = 0x7f11002a;

    public static int catalogue = 0x7f11002b;

    public static int close = 0x7f11002c;

    public static int coming_soon = 0x7f11002f;

    public static int continue_watching = 0x7f110030;

    public static int director = 0x7f110034;

    public static int download = 0x7f110035;

    public static int download_install_new_version = 0x7f110036;

    public static int empty_new_series = 0x7f110038;

    public static int empty_section = 0x7f110039;

    public static int enter = 0x7f11003a;

    public static int enter_login = 0x7f11003b;

    public static int enter_password = 0x7f11003c;

    public static int enter_value = 0x7f11003d;

    public static int episodes = 0x7f11003e;

    public static int error = 0x7f11003f;

    public static int exit = 0x7f110040;

    public static int exo_controls_play_pause = 0x7f11004d;

    public static int favorites = 0x7f110077;

    public static int found_on_request = 0x7f110078;

    public static int http_error = 0x7f110079;

    public static int install = 0x7f11007b;

    public static int install_new_version_confirm = 0x7f11007c;

    public static int login = 0x7f11007d;

    public static int logotype = 0x7f11007e;

    public static int look = 0x7f11007f;

    public static int main = 0x7f1100b9;

    public static int menu = 0x7f1100ba;

    public static int movie_details_error = 0x7f1100bb;

    public static int movie_not_found = 0x7f1100bc;

    public static int movies = 0x7f1100bd;

    public static int network_error = 0x7f1100bf;

    public static int new_series = 0x7f1100c0;

    public static int new_version_available = 0x7f1100c1;

    public static int no_video = 0x7f1100c2;

    public static int no_video_for_playing = 0x7f1100c3;

    public static int nothing_found_on_request = 0x7f1100c6;

    public static int ok = 0x7f1100c7;

    public static int out_of = 0x7f1100c8;

    public static int password = 0x7f1100c9;

    public static int popular = 0x7f1100ca;

    public static int profile = 0x7f1100cc;

    public static int register = 0x7f1100cf;

    public static int registration = 0x7f1100d0;

    public static int roles = 0x7f1100d1;

    public static int search = 0x7f1100d3;

    public static int search_placeholder = 0x7f1100d5;

    public static int season = 0x7f1100d6;

    public static int selected = 0x7f1100d7;

    public static int series_few = 0x7f1100d8;

    public static int series_many = 0x7f1100d9;

    public static int series_number = 0x7f1100da;

    public static int series_singular = 0x7f1100db;

    public static int settings = 0x7f1100dc;

    public static int something_went_wrong = 0x7f1100dd;

    public static int unknown_error = 0x7f1100e8;

    public static int update = 0x7f1100e9;

    public static int version_error = 0x7f1100ec;

    public static int voice_search = 0x7f1100ed;

    public static int your_request = 0x7f1100ee;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 0x7f120005;

    public static int NoAnimation = 0x7f1200cf;

    public static int Theme_DordeDex = 0x7f120158;

    public static int Theme_DordeDex_Player = 0x7f120159;

    public static int Theme_DordeDex_Splash = 0x7f12015a;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f140000;

    public static int data_extraction_rules = 0x7f140001;

    public static int file_paths = 0x7f140002;
  }
}
