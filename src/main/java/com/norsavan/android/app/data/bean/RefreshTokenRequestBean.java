/*
 * Carries one refresh token string for the request body, stored as given and null until set.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * Body of the token refresh request.
 */
public class RefreshTokenRequestBean implements Serializable {
    private String refreshToken;

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
