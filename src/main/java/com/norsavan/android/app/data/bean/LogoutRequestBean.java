/*
 * Carries a single refresh token string, stored as given and null until set.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * Body of the logout request.
 */
public class LogoutRequestBean implements Serializable {
    private String refreshToken;

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
