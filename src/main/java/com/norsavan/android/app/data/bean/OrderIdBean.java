/*
 * Holds just the order id string as returned, null until set, with no logic.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * The order created by the order service.
 */
public class OrderIdBean implements Serializable {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
