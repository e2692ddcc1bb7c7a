/*
 * A plain serializable holder with no logic. Both fields start null and the getters return
 * whatever was set, so a reader must handle a missing result or message.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * The result of a rewarded ad, sent back to the task page: {result, message}.
 */
public class AdResultCallbackBean implements Serializable {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
