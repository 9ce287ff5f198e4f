/*
 * Wraps the logged-in user as loginOperUser, returned by getLoginOperUser.
 */
package com.belrabex.travel.service.bean.user;

/**
 * 登录返回的用户信息
 */
public class UserBean {
    private UserVO loginOperUser;

    public UserVO getLoginOperUser() {
        return loginOperUser;
    }
}
