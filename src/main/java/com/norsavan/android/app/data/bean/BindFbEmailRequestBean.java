/*
 * Request body with three string fields, each starting as "", so the getters return an empty
 * string rather than null until a setter runs.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class BindFbEmailRequestBean implements Serializable {
    /**
     * 邮箱
     */
    private String fbEmail = "";
    /**
     * fbuserid
     */
    private String fbUserId = "";

    /**
     * 绑定的来源
     */
    private String source = "";

    public String getFbEmail() {
        return this.fbEmail;
    }

    public String getFbUserId() {
        return this.fbUserId;
    }

    public String getSource() {
        return this.source;
    }

    /**
     * Stores the argument as given, so passing null replaces the "" default with null.
     */
    public void setFbEmail(String str) {
        this.fbEmail = str;
    }

    public void setFbUserId(String str) {
        this.fbUserId = str;
    }

    public void setSource(String str) {
        this.source = str;
    }
}
