/*
 * Pairs an order ID with a payment result string in a serializable value.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class PayResultBean implements Serializable {
    private String orderId;
    private String result;

    /**
     * There is no no-argument constructor, so each instance needs both values at creation, though
     * the setters can replace them later.
     */
    public PayResultBean(String orderId, String result) {
        this.orderId = orderId;
        this.result = result;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getResult() {
        return result;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
