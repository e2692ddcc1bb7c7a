/*
 * Holds the order ID, numeric status and record ID returned for a confirmed order. No constructor
 * is declared, so values arrive only through the setters.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class ConfirmOrderResponse implements Serializable {
    private String orderId;
    /**
     * Defaults to 0 until setStatus runs, so an unset response looks the same as one whose status
     * is 0.
     */
    private int status;
    private String recordId;

    public String getOrderId() {
        return orderId;
    }

    public String getRecordId() {
        return recordId;
    }

    public int getStatus() {
        return status;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
