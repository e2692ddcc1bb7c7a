/*
 * Reports an order's numeric status and a failure-reason text for unsuccessful payments. Status
 * defaults to 0 and the reason to null.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class OrderStatusResponseBean implements Serializable {

    private int status;//  订单状态
    private String payFailReason; // 支付失败原因

    public String getPayFailReason() {
        return payFailReason;
    }

    public int getStatus() {
        return status;
    }

    public void setPayFailReason(String payFailReason) {
        this.payFailReason = payFailReason;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
