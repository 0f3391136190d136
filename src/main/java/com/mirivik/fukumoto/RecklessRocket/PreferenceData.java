/*
 * Reads and writes four settings, the vibrator, BGM and sound flags and the level, in a private
 * SharedPreferences file named after the app's package. Each getter starts from a default and
 * keeps it when the key is missing or the read throws; each setter opens an editor and commits at
 * once, so every call is one write. MainView reads all four in its constructor and writes all four
 * in onStop.
 */
package com.mirivik.fukumoto.RecklessRocket;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceData {

	/** SharedPreferenceキー値 */
	private static class Key {
		/**
		 * These strings are the stored keys; renaming one makes old saved values unreachable and
		 * the default returns.
		 */
		private static final String USEVIBRATOR = "UseVibrator";
		private static final String USEBGM      = "UseBgm";
		private static final String USESOUND    = "UseSound";
		private static final String LEVEL       = "Level";
	}
	
	/** SharedPreferenceデフォルト値 */
	private static class Default {
		/**
		 * Defaults used on first run: every feature on and level 0.
		 */
		private static final boolean USEVIBRATOR = true;
        private static final boolean USEBGM      = true;
        private static final boolean USESOUND    = true;
        private static final int LEVEL           = 0;
	}
	
	/** コンテキスト */
	private Context mContext;

	/**
	 * コンストラクタ
	 */
	public PreferenceData(Context context) {
		// The context is kept because every read and write looks the preferences file up again
		// through it.
		mContext = context;
	}

	/**
	 * 振動使用 取得
	 * @return true:振動使用。
	 */
    protected boolean getUseVibrator() {
        boolean value = Default.USEVIBRATOR;
        try {
            // getBoolean throws ClassCastException when the key holds another type; the catch then
            // returns the default.
            value = getPreferences().getBoolean(Key.USEVIBRATOR, value);
        } catch (Exception ex) {
            // 取得失敗 = デフォルト値設定
            ex.fillInStackTrace();
        }
        return value;
    }

    /**
     * 振動使用 保存
     * @param value true:振動使用。
     */
    protected void setUseVibrator(boolean value) {
        SharedPreferences pref = getPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(Key.USEVIBRATOR, value);
        // commit writes synchronously and returns whether it succeeded; the result is ignored
        // here.
        editor.commit();
    }
    
    /**
     * 音楽使用 取得
     * @return true:音楽使用。
     */
    protected boolean getUseBgm() {
        boolean useBgm = Default.USEBGM;
        try {
            useBgm = getPreferences().getBoolean(Key.USEBGM, useBgm);
        } catch (Exception ex) {
            // 取得失敗 = デフォルト値設定
            ex.fillInStackTrace();
        }
        return useBgm;
    }
    
    /**
     * 音楽使用 保存
     * @param useBgm true:音楽使用。
     */
    protected void setUseBgm(boolean useBgm) {
        SharedPreferences pref = getPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(Key.USEBGM, useBgm);
        editor.commit();
    }
    
    /**
     * 効果音使用 取得
     * @return true:効果音使用。
     */
    protected boolean getUseSound() {
        boolean useSound = Default.USESOUND;
        try {
            useSound = getPreferences().getBoolean(Key.USESOUND, useSound);
        } catch (Exception ex) {
            // 取得失敗 = デフォルト値設定
            ex.fillInStackTrace();
        }
        return useSound;
    }
    
    /**
     * 効果音使用 保存
     * @param useSound true:効果音使用。
     */
    protected void setUseSound(boolean useSound) {
        SharedPreferences pref = getPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(Key.USESOUND, useSound);
        editor.commit();
    }

    /**
     * Level 取得
     */
    protected int getLevel() {
        int level = Default.LEVEL;
        try {
            // A missing key yields level 0; a value stored under another type throws and also
            // yields 0.
            level = getPreferences().getInt(Key.LEVEL, level);
        } catch (Exception ex) {
            // 取得失敗 = デフォルト値設定
            ex.fillInStackTrace();
        }
        return level;
    }
    
    /**
     * Level 保存
     * @param level Level
     */
    protected void setLevel(int level) {
        SharedPreferences pref = getPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(Key.LEVEL, level);
        editor.commit();
    }
    
    /**
     * SharedPreferences 取得
     */
    private SharedPreferences getPreferences() {
        String packageName = mContext.getPackageName();
        // The file name is the package name from the context, so every getter and setter reads and
        // writes the same file.
        return mContext.getSharedPreferences(packageName, Context.MODE_PRIVATE);
    }
}
