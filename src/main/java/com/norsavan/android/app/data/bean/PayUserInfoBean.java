/*
 * Both classes take all their fields in their constructors and still expose setters, and neither
 * has a no-argument constructor. A PayUserInfoBean pairs a UserInfo with a token string. Nothing
 * here checks, copies or formats the values.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * The user and the bearer token, sent back to a page that asks for the user.
 */
public class PayUserInfoBean implements Serializable {
    private UserInfo userInfo;
    /**
     * Held as given; nothing here adds a prefix or checks its form.
     */
    private String token;

    /**
     * Either argument may be null; both are stored unchanged.
     */
    public PayUserInfoBean(UserInfo userInfo, String token) {
        this.userInfo = userInfo;
        this.token = token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The user as the pages see it.
     */
    public static class UserInfo implements Serializable {
        private String userId;
        private String userName;
        private String avatar;
        private String email;

        /**
         * The argument order is userId, userName, avatar, email. Swapping two strings still
         * compiles, so match call sites against this order.
         */
        public UserInfo(String userId, String userName, String avatar, String email) {
            this.userId = userId;
            this.userName = userName;
            this.avatar = avatar;
            this.email = email;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
