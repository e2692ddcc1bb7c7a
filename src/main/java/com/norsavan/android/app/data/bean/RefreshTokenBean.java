/*
 * Holds the result of a token refresh: a new access token, an expiry value and a new refresh
 * token.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * 刷新Token实体
 */
public class RefreshTokenBean implements Serializable {

    private String accessToken;
    /**
     * An int that defaults to 0. This class does not define its unit, so callers must not assume
     * seconds or milliseconds.
     */
    private int expiredTime;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public int getExpiredTime() {
        return expiredTime;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
