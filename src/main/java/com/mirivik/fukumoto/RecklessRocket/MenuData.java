/*
 * Holds the option menu constants: item IDs passed to Menu.add and matched in MainView.onMenu, and
 * string resource IDs for the item titles. Each toggle has an OFF and an ON title, and MainView
 * shows OFF while the feature is on.
 */
package com.mirivik.fukumoto.RecklessRocket;

/**
 * オプションメニュー
 */
public class MenuData {
    /** オプションメニュー アイコンID */
    protected final static class Icon {
        protected final static int CONTACT =
                android.R.drawable.ic_menu_info_details;
    }
    /** オプションメニュー メニューID */
    protected final static class Id {
        /**
         * The IDs must stay distinct because MainView.onMenu switches on them; MainView.onMenu has
         * no case for CONTACT.
         */
        protected final static int CONTACT     =  1;
        protected final static int USEBGM      =  2;
        protected final static int USESOUND    =  3;
        protected final static int USEVIBRATOR =  4;
    }
    /** オプションメニュー タイトル文字列ID */
    protected final static class Title {
        protected final static int CONTACT            = R.string.menu_contact;
        protected final static int USEVIBRATOR_OFF    = R.string.menu_usevibrator_off;
        protected final static int USEVIBRATOR_ON     = R.string.menu_usevibrator_on;
        protected final static int USEBGM_OFF         = R.string.menu_usebgm_off;
        protected final static int USEBGM_ON          = R.string.menu_usebgm_on;
        protected final static int USESOUND_OFF       = R.string.menu_usesound_off;
        protected final static int USESOUND_ON        = R.string.menu_usesound_on;
    }
}
