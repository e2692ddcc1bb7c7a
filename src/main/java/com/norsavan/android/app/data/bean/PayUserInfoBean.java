package com.norsavan.android.app.data.bean;

/**
 * Answer to jsBridge_getUserInfo: the user and the bearer token the page calls the API with.
 */
public class PayUserInfoBean {
    private final UserInfo userInfo;
    private final String token;

    public PayUserInfoBean(UserInfo userInfo, String token) {
        this.userInfo = userInfo;
        this.token = token;
    }

    public static class UserInfo {
        private final String userId;
        private final String userName;
        private final String avatar;
        private final String email;

        public UserInfo(String userId, String userName, String avatar, String email) {
            this.userId = userId;
            this.userName = userName;
            this.avatar = avatar;
            this.email = email;
        }
    }
}
