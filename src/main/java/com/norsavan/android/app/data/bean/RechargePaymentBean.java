/*
 * Describes one top-up payment option: coins and bonus, prices, display name and icon, a deep
 * link, a strategy ID and a selection flag. Unlike most beans here it does not implement
 * Serializable. It appears as the element type of RechargeRetentionBean's payment option list.
 */
package com.norsavan.android.app.data.bean;

public class RechargePaymentBean {

    /**
     * Bonus, percent, coin and price values are all strings. Any comparison or sum needs parsing
     * first, and each value keeps whatever format the setter was given.
     */
    private String bonus;
    private String bonusPercent;
    private String channelPrice;
    private String coins;
    private String deepLinkUrl; // 充值链接
    private String giftRatioDescribe; // 充送比例说明
    private String icon;
    private String name;
    private String paymentMethodStrategyId;
    private String price; // 支付价格
    /**
     * Selection state that starts false. setSelected changes only this option, so keeping a single
     * selected option per list is up to the caller.
     */
    private boolean isSelected = false;

    public String getBonus() {
        return bonus;
    }

    public String getBonusPercent() {
        return bonusPercent;
    }

    public String getChannelPrice() {
        return channelPrice;
    }

    public String getCoins() {
        return coins;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public String getGiftRatioDescribe() {
        return giftRatioDescribe;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPaymentMethodStrategyId() {
        return paymentMethodStrategyId;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public void setBonusPercent(String bonusPercent) {
        this.bonusPercent = bonusPercent;
    }

    public void setChannelPrice(String channelPrice) {
        this.channelPrice = channelPrice;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public void setGiftRatioDescribe(String giftRatioDescribe) {
        this.giftRatioDescribe = giftRatioDescribe;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentMethodStrategyId(String paymentMethodStrategyId) {
        this.paymentMethodStrategyId = paymentMethodStrategyId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
