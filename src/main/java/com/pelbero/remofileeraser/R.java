package com.pelbero.remofileeraser;

public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int isTablet=0x7f050000;
    }
    public static final class dimen {
        
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int ad_banner_big=0x7f020000;
        public static final int ad_banner_medium=0x7f020001;
        public static final int ad_banner_prop_big=0x7f020002;
        public static final int ad_banner_x_big=0x7f020003;
        public static final int apk=0x7f020004;
        public static final int apps=0x7f020005;
        public static final int apps_blue=0x7f020006;
        public static final int auto_clean_preference=0x7f020007;
        public static final int avi=0x7f020008;
        public static final int bmp=0x7f020009;
        public static final int button_round_c=0x7f02000a;
        public static final int checkbox_checked=0x7f02000b;
        public static final int checkbox_unchecked=0x7f02000c;
        public static final int custom_checkbox_design=0x7f02000d;
        public static final int dot_settings=0x7f02000e;
        public static final int folder=0x7f02000f;
        public static final int help=0x7f020010;
        public static final int ic_launcher=0x7f020011;
        public static final int images=0x7f020012;
        public static final int images_blue=0x7f020013;
        public static final int info_dark=0x7f020014;
        public static final int jpeg=0x7f020015;
        public static final int like_us_blue=0x7f020016;
        public static final int midi=0x7f020017;
        public static final int miscellaneous=0x7f020018;
        public static final int mov=0x7f020019;
        public static final int mpeg=0x7f02001a;
        public static final int music=0x7f02001b;
        public static final int normal=0x7f02001c;
        public static final int nsword64=0x7f02001d;
        public static final int pdf_icon=0x7f02001e;
        public static final int png=0x7f02001f;
        public static final int ppt64=0x7f020020;
        public static final int pressed=0x7f020021;
        public static final int rar=0x7f020022;
        public static final int remo_logo=0x7f020023;
        public static final int remo_zip=0x7f020024;
        public static final int round=0x7f020025;
        public static final int spreadsheet4=0x7f020026;
        public static final int textpng=0x7f020027;
        public static final int tiff=0x7f020028;
        public static final int touch_normal=0x7f020029;
        public static final int touch_pressed=0x7f02002a;
        public static final int touches_background=0x7f02002b;
        public static final int unchecked_checkbox_pressed=0x7f02002c;
        public static final int unchecked_on_pressed=0x7f02002d;
        public static final int video=0x7f02002e;
        public static final int video_file=0x7f02002f;
        public static final int wav=0x7f020030;
        public static final int wma=0x7f020031;
        public static final int wmv=0x7f020032;
        public static final int wmz=0x7f020033;
        public static final int zip=0x7f020034;
    }
    public static final class id {
        public static final int List_view_layout=0x7f09002b;
        public static final int action_settings=0x7f090039;
        public static final int app_icon=0x7f090036;
        public static final int app_name=0x7f090037;
        public static final int bottomlayout=0x7f09002f;
        public static final int btn_cancel=0x7f090006;
        public static final int btn_ok=0x7f090007;
        public static final int cb_app=0x7f090035;
        public static final int cb_disable=0x7f090019;
        public static final int cb_remember=0x7f090005;
        public static final int dialogButtonCancel=0x7f09001e;
        public static final int dialogButtonOK=0x7f09001f;
        public static final int emptyList=0x7f09002d;
        public static final int eraseButton=0x7f090030;
        public static final int file_text=0x7f09001d;
        public static final int folder_name=0x7f090028;
        public static final int header_layout=0x7f090027;
        public static final int ib_about_us=0x7f090013;
        public static final int ib_help=0x7f09000d;
        public static final int ib_like_us=0x7f090016;
        public static final int ib_more_apps=0x7f090010;
        public static final int ib_setting=0x7f09000a;
        public static final int icon=0x7f090021;
        public static final int image=0x7f09001b;
        public static final int info=0x7f090024;
        public static final int iv_ad_banner=0x7f09002a;
        public static final int label=0x7f090023;
        public static final int listView=0x7f09002e;
        public static final int ll_header=0x7f090008;
        public static final int ll_total_layout=0x7f090032;
        public static final int lv_ad_slot=0x7f090029;
        public static final int main=0x7f090026;
        public static final int modified=0x7f090025;
        public static final int multi_scroll_buttons=0x7f09002c;
        public static final int name=0x7f090038;
        public static final int rb_high_level=0x7f090004;
        public static final int rb_low_level=0x7f090002;
        public static final int rb_medium_level=0x7f090003;
        public static final int rg_deletion_select=0x7f090001;
        public static final int rg_remeber=0x7f090018;
        public static final int rl_about_us=0x7f090012;
        public static final int rl_help=0x7f09000c;
        public static final int rl_like_us=0x7f090015;
        public static final int rl_more_apps=0x7f09000f;
        public static final int rl_parent=0x7f090034;
        public static final int rl_setting=0x7f090009;
        public static final int rl_title=0x7f09001a;
        public static final int row_layout=0x7f090020;
        public static final int select_all=0x7f090031;
        public static final int select_icon=0x7f090022;
        public static final int text=0x7f090033;
        public static final int title=0x7f09001c;
        public static final int tv_about_us=0x7f090014;
        public static final int tv_help=0x7f09000e;
        public static final int tv_hint_deletion=0x7f090000;
        public static final int tv_like_us=0x7f090017;
        public static final int tv_more_apps=0x7f090011;
        public static final int tv_setting=0x7f09000b;
    }
    public static final class layout {
        public static final int activity_eraser_security_level=0x7f030000;
        public static final int activity_file_eraser_more=0x7f030001;
        public static final int activity_file_eraser_settings=0x7f030002;
        public static final int activity_remo_file_eraser_home=0x7f030003;
        public static final int eraser_file_delete_dialog=0x7f030004;
        public static final int eraser_list_row=0x7f030005;
        public static final int eraser_menu_list_row=0x7f030006;
        public static final int file_eraser_main=0x7f030007;
        public static final int new_custom_dialog=0x7f030008;
        public static final int row=0x7f030009;
    }
    public static final class menu {
        public static final int file_eraser_more=0x7f080000;
        public static final int main=0x7f080001;
        public static final int task_manager_more=0x7f080002;
    }
    public static final class string {
        public static final int about_us=0x7f060028;
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int ask_next=0x7f060006;
        public static final int btnHelp=0x7f060026;
        public static final int cancel=0x7f06001c;
        public static final int check_any_above=0x7f060017;
        public static final int deleting_files=0x7f060021;
        public static final int enable_browser=0x7f060024;
        public static final int erase=0x7f060003;
        public static final int erase_file=0x7f06001d;
        public static final int erase_high_level=0x7f060013;
        public static final int erase_low_level=0x7f060011;
        public static final int erase_medium_level=0x7f060012;
        public static final int erase_method=0x7f060005;
        public static final int erase_success=0x7f060020;
        public static final int erasing_files=0x7f06001f;
        public static final int file_eraser=0x7f060022;
        public static final int get_updates=0x7f06002b;
        public static final int hello_world=0x7f060002;
        public static final int high=0x7f06000a;
        public static final int high_level=0x7f060010;
        public static final int high_level_erase=0x7f06000e;
        public static final int know_more=0x7f06002c;
        public static final int like_us=0x7f060029;
        public static final int low=0x7f060009;
        public static final int low_level=0x7f060008;
        public static final int low_level_erase=0x7f06000c;
        public static final int medium=0x7f06000b;
        public static final int medium_level=0x7f06000f;
        public static final int medium_level_erase=0x7f06000d;
        public static final int more_apps=0x7f060027;
        public static final int no=0x7f060015;
        public static final int no_app_to_open=0x7f06001a;
        public static final int no_files=0x7f060018;
        public static final int ok=0x7f06001b;
        public static final int please_wait=0x7f06001e;
        public static final int remember_my_choice=0x7f060007;
        public static final int remo_software=0x7f06002d;
        public static final int sample=0x7f060019;
        public static final int select_files_to_erase=0x7f060004;
        public static final int settings=0x7f06002e;
        public static final int sure_erase=0x7f060014;
        public static final int title_activity_file_eraser_more=0x7f060025;
        public static final int title_activity_settings=0x7f060023;
        public static final int title_activity_task_manager_more=0x7f06002f;
        public static final int visit_play_store=0x7f06002a;
        public static final int yes=0x7f060016;
    }
    public static final class style {

        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
