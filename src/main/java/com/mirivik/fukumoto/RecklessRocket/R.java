package com.mirivik.fukumoto.RecklessRocket;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int MainView=0x7f040000;
        public static final int background_fill=0x7f040003;
        public static final int score_normal=0x7f040002;
        public static final int score_selected=0x7f040001;
    }
    public static final class drawable {
        public static final int destroy1=0x7f020000;
        public static final int destroy2=0x7f020001;
        public static final int engine=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int meteo=0x7f020004;
        public static final int rocket=0x7f020005;
        public static final int star1=0x7f020006;
        public static final int star2=0x7f020007;
        public static final int star3=0x7f020008;
        public static final int star4=0x7f020009;
        public static final int title=0x7f02000a;
        public static final int ufo1=0x7f02000b;
        public static final int ufo2=0x7f02000c;
    }
    public static final class integer {
        public static final int ScoreViewPadding=0x7f050000;
        public static final int mIdAdView=0x7f050010;
        public static final int mIdButtonAgain=0x7f05000d;
        public static final int mIdButtonEasy=0x7f050008;
        public static final int mIdButtonHard=0x7f05000a;
        public static final int mIdButtonNormal=0x7f050009;
        public static final int mIdButtonStart=0x7f050007;
        public static final int mIdButtonTitle=0x7f05000e;
        public static final int mIdDistanceListView=0x7f05000c;
        public static final int mIdDistanceView=0x7f05000f;
        public static final int mIdEasyDriveView=0x7f050001;
        public static final int mIdGameOverView=0x7f050003;
        public static final int mIdMessageView=0x7f050004;
        public static final int mIdShowLevelView=0x7f050005;
        public static final int mIdShowScoreView=0x7f050002;
        public static final int mIdTitleDistance=0x7f05000b;
        public static final int mIdTitleView=0x7f050006;
    }
    public static final class raw {
        public static final int bgm=0x7f030000;
        public static final int bomb=0x7f030001;
        public static final int meteo=0x7f030002;
        public static final int pi=0x7f030003;
        public static final int star_a=0x7f030004;
        public static final int star_b=0x7f030005;
        public static final int star_c=0x7f030006;
        public static final int star_d=0x7f030007;
        public static final int star_e=0x7f030008;
        public static final int star_f=0x7f030009;
        public static final int star_g=0x7f03000a;
        public static final int star_h=0x7f03000b;
        public static final int star_i=0x7f03000c;
        public static final int star_j=0x7f03000d;
        public static final int star_k=0x7f03000e;
        public static final int star_l=0x7f03000f;
        public static final int title=0x7f030010;
        public static final int ufo_a=0x7f030011;
        public static final int ufo_b=0x7f030012;
        public static final int unknown=0x7f030013;
    }
    public static final class string {
        public static final int app_name=0x7f060002;
        public static final int button_again=0x7f06000b;
        public static final int button_easy=0x7f06000d;
        public static final int button_hard=0x7f06000f;
        public static final int button_normal=0x7f06000e;
        public static final int button_start=0x7f06000a;
        public static final int button_title=0x7f06000c;
        public static final int contact_url=0x7f060000;
        public static final int menu_contact=0x7f060001;
        public static final int menu_usebgm_off=0x7f060006;
        public static final int menu_usebgm_on=0x7f060007;
        public static final int menu_usesound_off=0x7f060008;
        public static final int menu_usesound_on=0x7f060009;
        public static final int menu_usevibrator_off=0x7f060004;
        public static final int menu_usevibrator_on=0x7f060005;
        public static final int message_nosensor=0x7f060010;
        public static final int title_distance=0x7f060003;
    }
}
