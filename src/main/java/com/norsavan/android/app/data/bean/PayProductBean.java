/*
 * Describes a purchasable product: its ID, subscription flag, display price, currency and price as
 * text. toString gives a readable dump of all five fields.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * 支付产品数据模型
 */
public class PayProductBean implements Serializable {

    private String id;
    private boolean isSubscribe;//（是否是订阅产品：true-订阅产品  false-购买单个产品）
    private String displayPrice;//带货币符号的展示价格
    private String currency;
    /**
     * Kept as a string, so callers must parse it before doing any arithmetic.
     */
    private String price;//产品实际价格

    public String getCurrency() {
        return currency;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }

    @Override
    public String toString() {
        // Quotes id, displayPrice and currency but not price. For example: PayProductBean{id='p1',
        // isSubscribe=true, displayPrice='$4.99', currency='USD', price=4.99}. A null id prints as
        // id='null'.
        return "PayProductBean{" +
                "id='" + id + '\'' +
                ", isSubscribe=" + isSubscribe +
                ", displayPrice='" + displayPrice + '\'' +
                ", currency='" + currency + '\'' +
                ", price=" + price +
                '}';
    }
}
