/*
 * Gathers what is sent for a login: the sign-in platform and its user ID, profile data (email,
 * avatar, nickname), a push token, an appsflyerId value and Firebase credentials. It is a plain
 * holder, and each setter stores its argument unchanged.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class LoginRequestBean implements Serializable {

    private String platform; // 登录平台
    private String openUid; // 登录平台openId
    private String fcmToken;
    private String appsflyerId;
    private String email;
    private String avatar;
    private String nickName;

    /**
     * Both are plain strings with no checks, and nothing here ties the ID to the token, so callers
     * set them together.
     */
    private String firebaseId; // firebase登录ID
    private String firebaseIdToken; // firebase登录token


    /**
     * Leaves every field null, so any field not set before sending goes out as null.
     */
    public LoginRequestBean() {

    }

    public String getAppsflyerId() {
        return appsflyerId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public String getFirebaseId() {
        return firebaseId;
    }

    public String getFirebaseIdToken() {
        return firebaseIdToken;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenUid() {
        return openUid;
    }

    public String getPlatform() {
        return platform;
    }

    public void setAppsflyerId(String appsflyerId) {
        this.appsflyerId = appsflyerId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setFirebaseId(String firebaseId) {
        this.firebaseId = firebaseId;
    }

    public void setFirebaseIdToken(String firebaseIdToken) {
        this.firebaseIdToken = firebaseIdToken;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenUid(String openUid) {
        this.openUid = openUid;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
