/*
 * Stores long values, such as a download task id, in their own preference file, mf_update,
 * separate from mf_preferences. A missing key reads back as -1, and removing a key brings that
 * back.
 */
package com.belrabex.travel.service.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 更新下载信息存储（如下载任务ID），保存在单独的 SharedPreferences 文件中
 */
public class UpdateUtils {

    /*存储文件名*/
    private static final String PREFERENCES_NAME = "mf_update";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 读取长整型值
     *
     * @return 保存的值；没有保存过时返回 -1
     */
    public static long getLong(Context context, String key) {
        // -1 stands for "not saved", so a stored -1 cannot be told apart from a missing key.
        return getPreferences(context).getLong(key, -1L);
    }

    /**
     * 保存长整型值
     */
    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    /**
     * 删除一个键
     */
    public static void removeSharedPreferenceByKey(Context context, String key) {
        // After removal, getLong returns -1 for this key again.
        getPreferences(context).edit().remove(key).apply();
    }
}
