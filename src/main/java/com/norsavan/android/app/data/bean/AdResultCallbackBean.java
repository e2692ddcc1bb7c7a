package com.norsavan.android.app.data.bean;

/**
 * Answer to jsBridge_requestAd: the ad's outcome and an error message.
 */
public class AdResultCallbackBean {
    private String result;
    private String message;

    public void setResult(String result) {
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
