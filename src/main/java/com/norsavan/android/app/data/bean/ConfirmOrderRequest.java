/*
 * Carries an order ID and its purchase token as one serializable request value. Both fields start
 * null, and each setter stores the string it is given unchanged.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class ConfirmOrderRequest implements Serializable {

    private String orderId;//订单ID
    private String purchaseToken;// 购买token

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
