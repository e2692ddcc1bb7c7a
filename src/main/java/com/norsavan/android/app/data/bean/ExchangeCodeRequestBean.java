/*
 * Carries only the code string, stored as given, with no trimming or check, and null until set.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * Body of the redeem code request.
 */
public class ExchangeCodeRequestBean implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
