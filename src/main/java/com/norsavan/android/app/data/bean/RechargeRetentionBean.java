/*
 * Describes a retention offer: coin and bonus texts, prices, a product and template, an end time,
 * a kind code, marketing text and a list of payment options. Two derived checks sit on top of the
 * raw fields. hasExpireTime tells whether the end time is usable, and isVipKind tells whether the
 * kind marks membership.
 */
package com.norsavan.android.app.data.bean;

import java.util.List;

public class RechargeRetentionBean {

    private String bonus;
    private String bonusDescription;
    private String bonusPercent;
    private String buttonTitle; // 按钮标题
    private String coins;
    /**
     * Defaults to 0, which hasExpireTime treats as no expiry. This class does not fix the unit of
     * the value.
     */
    private long endTime; // 活动结束时间
    /**
     * Only the value 1 has a meaning in this class, through isVipKind; other codes pass through
     * untouched.
     */
    private int kind;// 类型（1-会员）
    private String originPrice; // 原价
    private String productId; // 产品ID
    private String renewalExplain; // 自动续费说明
    private String title; // 会员标题
    private String marketingTags; // 营销标签
    /**
     * Each entry is a RechargePaymentBean. The list is stored and returned by reference and stays
     * null until set.
     */
    private List<RechargePaymentBean> paymentOptionList;
    private boolean showFloat;
    private String templateId;
    private String templateName;

    public String getBonus() {
        return bonus;
    }

    public String getBonusDescription() {
        return bonusDescription;
    }

    public String getBonusPercent() {
        return bonusPercent;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getCoins() {
        return coins;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getKind() {
        return kind;
    }

    public String getMarketingTags() {
        return marketingTags;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public List<RechargePaymentBean> getPaymentOptionList() {
        return paymentOptionList;
    }

    public String getProductId() {
        return productId;
    }

    public String getRenewalExplain() {
        return renewalExplain;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns true only for a positive end time: 0 and -1 give false, while 5000 gives true. Any
     * negative value, -1 included, already fails the endTime > 0 test.
     */
    public boolean hasExpireTime() {
        if (endTime != -1 && endTime > 0) {
            return true;
        }

        return false;
    }

    public boolean isShowFloat() {
        return showFloat;
    }

    /**
     * Compares kind against 1, so kind 1 gives true and kind 0 or 2 gives false.
     */
    public boolean isVipKind() {
        return kind == 1;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public void setBonusDescription(String bonusDescription) {
        this.bonusDescription = bonusDescription;
    }

    public void setBonusPercent(String bonusPercent) {
        this.bonusPercent = bonusPercent;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    /**
     * Storing 0 or any negative value here makes hasExpireTime report no expiry.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setMarketingTags(String marketingTags) {
        this.marketingTags = marketingTags;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setPaymentOptionList(List<RechargePaymentBean> paymentOptionList) {
        this.paymentOptionList = paymentOptionList;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRenewalExplain(String renewalExplain) {
        this.renewalExplain = renewalExplain;
    }

    public void setShowFloat(boolean showFloat) {
        this.showFloat = showFloat;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
