package com.beltetor.realdrum;

public final class R {
    public static final class array {
        public static final int drums=0x7f060000;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int animrecord=0x7f020000;
        public static final int bg_graphics=0x7f020001;
        public static final int btn_about=0x7f020002;
        public static final int btn_exit=0x7f020003;
        public static final int btn_play=0x7f020004;
        public static final int delete=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int info=0x7f020007;
        public static final int info_clk=0x7f020008;
        public static final int maingraphics=0x7f020009;
        public static final int matrixx=0x7f02000a;
        public static final int play_drum=0x7f02000b;
        public static final int play_drum_clk=0x7f02000c;
        public static final int playing=0x7f02000d;
        public static final int power=0x7f02000e;
        public static final int power_clk=0x7f02000f;
        public static final int rawtop=0x7f020010;
        public static final int reco=0x7f020011;
        public static final int recob=0x7f020012;
        public static final int splash=0x7f020013;
        public static final int stoping=0x7f020014;
        public static final int zoom_drm_1=0x7f020015;
        public static final int zoom_drm_10=0x7f020016;
        public static final int zoom_drm_11=0x7f020017;
        public static final int zoom_drm_12=0x7f020018;
        public static final int zoom_drm_13=0x7f020019;
        public static final int zoom_drm_14=0x7f02001a;
        public static final int zoom_drm_15=0x7f02001b;
        public static final int zoom_drm_2=0x7f02001c;
        public static final int zoom_drm_3=0x7f02001d;
        public static final int zoom_drm_4=0x7f02001e;
        public static final int zoom_drm_5=0x7f02001f;
        public static final int zoom_drm_6=0x7f020020;
        public static final int zoom_drm_7=0x7f020021;
        public static final int zoom_drm_8=0x7f020022;
        public static final int zoom_drm_9=0x7f020023;
        public static final int zzign=0x7f020024;
    }
    public static final class id {
        public static final int ImageView1=0x7f09000d;
        public static final int TextView01=0x7f090007;
        public static final int aa=0x7f09002a;
        public static final int action_settings=0x7f09002d;
        public static final int btn_cancel=0x7f090024;
        public static final int btn_delete=0x7f090027;
        public static final int btn_dialog_cancel=0x7f09000a;
        public static final int btn_dialog_ok=0x7f090023;
        public static final int btn_dialog_rateus=0x7f090029;
        public static final int btn_exit=0x7f090020;
        public static final int btn_info=0x7f09001d;
        public static final int btn_play=0x7f09001f;
        public static final int btn_play_raw=0x7f090026;
        public static final int btn_record=0x7f09001e;
        public static final int chk_dontshow=0x7f090028;
        public static final int imageView1=0x7f09002b;
        public static final int img_drum=0x7f09000c;
        public static final int img_website=0x7f090004;
        public static final int img_zoom1=0x7f09000e;
        public static final int img_zoom10=0x7f090017;
        public static final int img_zoom11=0x7f090018;
        public static final int img_zoom12=0x7f090019;
        public static final int img_zoom13=0x7f09001a;
        public static final int img_zoom14=0x7f09001b;
        public static final int img_zoom15=0x7f09001c;
        public static final int img_zoom2=0x7f09000f;
        public static final int img_zoom3=0x7f090010;
        public static final int img_zoom4=0x7f090011;
        public static final int img_zoom5=0x7f090012;
        public static final int img_zoom6=0x7f090013;
        public static final int img_zoom7=0x7f090014;
        public static final int img_zoom8=0x7f090015;
        public static final int img_zoom9=0x7f090016;
        public static final int lnr_addcontainer=0x7f090021;
        public static final int lnr_raw=0x7f090025;
        public static final int lnrlogo=0x7f090003;
        public static final int lnrmain=0x7f090001;
        public static final int lytbtn=0x7f090008;
        public static final int progressBar1=0x7f09002c;
        public static final int rateus=0x7f090009;
        public static final int rlt_main=0x7f09000b;
        public static final int scroll=0x7f090022;
        public static final int scrollv=0x7f090000;
        public static final int textView1=0x7f090005;
        public static final int txt_mail=0x7f090006;
        public static final int txt_title=0x7f090002;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int dialog_recordlist=0x7f030002;
        public static final int exit=0x7f030003;
        public static final int raw_record=0x7f030004;
        public static final int returnapp=0x7f030005;
        public static final int splash=0x7f030006;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int bg=0x7f050003;
        public static final int colorindicator=0x7f050005;
        public static final int drum1=0x7f050006;
        public static final int drum10=0x7f05000f;
        public static final int drum11=0x7f050010;
        public static final int drum12=0x7f050011;
        public static final int drum13=0x7f050012;
        public static final int drum14=0x7f050013;
        public static final int drum15=0x7f050014;
        public static final int drum2=0x7f050007;
        public static final int drum3=0x7f050008;
        public static final int drum4=0x7f050009;
        public static final int drum5=0x7f05000a;
        public static final int drum6=0x7f05000b;
        public static final int drum7=0x7f05000c;
        public static final int drum8=0x7f05000d;
        public static final int drum9=0x7f05000e;
        public static final int drumset=0x7f050004;
        public static final int hello_world=0x7f050002;
        public static final int textrate=0x7f050016;
        public static final int zoomId=0x7f050015;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
