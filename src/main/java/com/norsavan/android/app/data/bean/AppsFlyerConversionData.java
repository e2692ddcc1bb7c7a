/*
 * Carries install attribution data mapped by Gson, where each SerializedName annotation ties a
 * field to a snake-case key such as "media_source". Most string fields start as "", so a key
 * missing from the data leaves an empty string rather than null. afStatus, fbAttribution and
 * welfareAttribution have no initializer and stay null when missing. Only getAdName and
 * getAdSetName do more than return a field: each falls back to a second key when its own value is
 * empty.
 */
package com.norsavan.android.app.data.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppsFlyerConversionData implements Serializable {

    @SerializedName("install_time")
    private String installTime = "";

    @SerializedName("af_status")
    private String afStatus;
    /**
     * faceBook广告信息
     */
    @SerializedName("fb_attribution")
    private String fbAttribution;

    @SerializedName("welfare_attribution")
    private String welfareAttribution;
    @SerializedName("media_source")
    private String mediaSource = "";

    /**
     * This field has no SerializedName, so Gson matches it to a key named exactly "campaign".
     */
    private String campaign = "";
    @SerializedName("campaign_id")
    private String campaignId = "";

    /**
     * This is a primitive boolean, so it reads false when the key is missing.
     */
    @SerializedName("is_first_launch")
    private boolean isFirstLaunch;

    @SerializedName("af_referrer_customer_id")
    private String referrerCustomerId = "";

    /**
     * 广告创意名称
     */
    @SerializedName("af_ad")
    private String adName = "";

    /**
     * 广告组
     */
    @SerializedName("adgroup")
    private String adGroup = "";
    /**
     * 广告组
     */
    @SerializedName("af_adset")
    private String adSetName = "";

    @SerializedName("adset")
    private String adSet = "";

    @SerializedName("af_dp")
    private String afDp = "";

    @SerializedName("click_time")
    private String clickTime = "";

    @SerializedName("deep_link_value")
    private String deepLinkValue = "";

    /**
     * Returns the raw "adgroup" value with no fallback; getAdName uses this value as its fallback.
     */
    public String getAdGroup() {
        return adGroup;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either case returns adGroup. For example,
     * adName "" with adGroup "summer" gives "summer", while adName "hero" gives "hero" whatever
     * adGroup holds. The result is still null if both are null.
     */
    public String getAdName() {
        if(TextUtils.isEmpty(adName)) {
            return adGroup;
        }else {
            return adName;
        }
    }

    public String getAdSet() {
        return adSet;
    }
    /**
     * Uses the same rule as getAdName: an empty or null "af_adset" value falls back to the "adset"
     * value, so "" with "set_a" gives "set_a".
     */
    public String getAdSetName() {
        if(TextUtils.isEmpty(adSetName)) {
            return adSet;
        }else {
            return adSetName;
        }
    }

    public String getAfDp() {
        return afDp;
    }

    public String getAfStatus() {
        return afStatus;
    }

    public String getCampaign() {
        return campaign;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getClickTime() {
        return clickTime;
    }

    public String getDeepLinkValue() {
        return deepLinkValue;
    }

    public String getFbAttribution() {
        return fbAttribution;
    }

    public String getInstallTime() {
        return installTime;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public String getReferrerCustomerId() {
        return referrerCustomerId;
    }

    public String getWelfareAttribution() {
        return welfareAttribution;
    }

    public boolean isFirstLaunch() {
        return isFirstLaunch;
    }

    public void setAdGroup(String str) {
        this.adGroup = str;
    }

    /**
     * Setting this to null or "" makes getAdName return adGroup instead.
     */
    public void setAdName(String str) {
        this.adName = str;
    }

    public void setAdSet(String str) {
        this.adSet = str;
    }

    public void setAdSetName(String adSetName) {
        this.adSetName = adSetName;
    }

    public void setAfDp(String str) {
        this.afDp = str;
    }

    public void setAfStatus(String str) {
        this.afStatus = str;
    }

    public void setCampaign(String str) {
        this.campaign = str;
    }

    public void setCampaignId(String str) {
        this.campaignId = str;
    }

    public void setClickTime(String str) {
        this.clickTime = str;
    }

    public void setDeepLinkValue(String str) {
        this.deepLinkValue = str;
    }

    public void setFbAttribution(String str) {
        this.fbAttribution = str;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        isFirstLaunch = firstLaunch;
    }

    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    public void setMediaSource(String str) {
        this.mediaSource = str;
    }

    public void setReferrerCustomerId(String str) {
        this.referrerCustomerId = str;
    }

    public void setWelfareAttribution(String welfareAttribution) {
        this.welfareAttribution = welfareAttribution;
    }

}
