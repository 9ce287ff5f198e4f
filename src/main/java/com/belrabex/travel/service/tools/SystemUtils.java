package com.belrabex.travel.service.tools;

import android.content.Context;

import com.belrabex.travel.service.R;

/**
 * 系统配置
 */
public class SystemUtils {

    /**
     * 服务器地址: the string resource url_root. It ends with "/", because MFUrl appends the action
     * path straight to it.
     */
    public static String getURLRoot(Context context) {
        return context.getString(R.string.url_root);
    }

    /**
     * OSS目录: the prefix of every object key this app uploads. The upload code appends
     * "<kind>/yyyy/MM/dd/<file>.jpg" to it, so it ends with "/" and does not start with one.
     */
    public static String getMifengOSSDirectory(Context context) {
        return "oper/";
    }
}
