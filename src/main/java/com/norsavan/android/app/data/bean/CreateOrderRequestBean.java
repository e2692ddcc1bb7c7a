/*
 * Collects the parameters for creating an order: payment type, product, template, a retention flag
 * and an extra analytics payload. Every field is plain state that callers fill through setters
 * before the object is sent or serialized.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * 创建订单请求
 */
public class CreateOrderRequestBean implements Serializable {

    private String paymentType;//支付方式
    /**
     * Typed as Object so any structure can be attached, and stored by reference. If this bean goes
     * through Java serialization, the attached value must itself be serializable.
     */
    private Object sensorsPublicProperty;//神策公共参数
    private boolean isRetention;//是否是留存
    private String productId;// 产品ID
    private String templateId;

    public String getPaymentType() {
        return paymentType;
    }

    public String getProductId() {
        return productId;
    }

    public Object getSensorsPublicProperty() {
        return sensorsPublicProperty;
    }

    public String getTemplateId() {
        return templateId;
    }

    public boolean isRetention() {
        return isRetention;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Writes the isRetention field; because the accessors are isRetention and setRetention, the
     * bean property name is retention.
     */
    public void setRetention(boolean retention) {
        isRetention = retention;
    }

    public void setSensorsPublicProperty(Object sensorsPublicProperty) {
        this.sensorsPublicProperty = sensorsPublicProperty;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
