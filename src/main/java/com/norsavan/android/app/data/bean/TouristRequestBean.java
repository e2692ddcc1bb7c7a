/*
 * Carries two string identifiers, appsflyerId and fcmToken, for a request. Both start null, and
 * the accessors neither check nor default them.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class TouristRequestBean implements Serializable {

    private String appsflyerId;
    private String fcmToken;

    public String getAppsflyerId() {
        return appsflyerId;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setAppsflyerId(String appsflyerId) {
        this.appsflyerId = appsflyerId;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
