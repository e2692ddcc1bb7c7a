/*
 * Carries an order ID, a payment result string and a message as one serializable value built in a
 * single constructor call.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class H5PayResult implements Serializable {
    private String orderId;
    private String result;  // 支付结果
    private String msg;

    /**
     * This is the only constructor and it takes all three values, so there is no no-argument form.
     * The setters can still replace each field later.
     */
    public H5PayResult(String orderId, String result, String msg) {
        this.orderId = orderId;
        this.result = result;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
