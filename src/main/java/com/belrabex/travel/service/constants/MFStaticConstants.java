package com.belrabex.travel.service.constants;

import com.belrabex.travel.service.bean.user.UserBean;

/**
 * 全局数据: the logged-in user, set at login and read by every screen. It lives as long as the
 * process; it is not saved anywhere.
 */
public class MFStaticConstants {

    private static UserBean userBean;

    /**
     * null before login.
     */
    public static UserBean getUserBean() {
        return userBean;
    }

    public static void setUserBean(UserBean userBean) {
        MFStaticConstants.userBean = userBean;
    }
}
