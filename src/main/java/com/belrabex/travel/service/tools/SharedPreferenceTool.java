/*
 * Reads and writes booleans and strings in one private preference file, mf_preferences, reopened
 * through getPreferences on every call. Writes use apply, which updates memory at once and saves
 * to disk in the background. clearData wipes every key in this file together.
 */
package com.belrabex.travel.service.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置存储. All values live in one preference file, which clearData empties at logout.
 */
public class SharedPreferenceTool {

    private static final String PREF_NAME = "mf_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        // apply returns before the disk write finishes, but a read right after already sees the
        // new value.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * 清除所有配置
     */
    public static void clearData(Context context) {
        // Only mf_preferences is cleared; the mf_update file used by UpdateUtils is a different
        // file and keeps its keys.
        getPreferences(context).edit().clear().apply();
    }
}
