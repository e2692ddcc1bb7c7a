/*
 * Plain data holder for an install referrer's ad attribution fields (account, ad, ad group,
 * campaign, campaign group, placement and two flags). Gson maps each snake_case JSON key named in
 * @SerializedName onto the camel-case field by reflection, so parsing needs no setters. Keys
 * missing from the JSON leave the defaults: 0 for the long ids, false for the booleans and null
 * for the strings. Implementing Serializable lets an instance be stored or passed between
 * components with Java serialization.
 */
package com.yj.attribution.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InstallReferrerEntity implements Serializable {

    /**
     * The annotation value, not the field name, decides the JSON key, so fields can be renamed
     * without breaking parsing as long as the annotation stays.
     */
    @SerializedName("account_id")
    private long accountId;
    @SerializedName("ad_id")
    private long adId;
    @SerializedName("ad_objective_name")
    private String adObjectiveName;
    @SerializedName("adgroup_id")
    private long adgroupId;
    @SerializedName("adgroup_name")
    private String adgroupName;
    @SerializedName("campaign_group_id")
    private long campaignGroupId;
    @SerializedName("campaign_group_name")
    private String campaignGroupName;
    @SerializedName("campaign_id")
    private long campaignId;
    @SerializedName("campaign_name")
    private String campaignName;
    /**
     * Read through isAn() and written through setAn(), so a JavaBeans-style tool would see the
     * property as "an".
     */
    @SerializedName("is_an")
    private boolean isAn;
    @SerializedName("is_instagram")
    private boolean isInstagram;
    /**
     * Unlike its neighbours this field keeps an underscore, and its getter and setter follow that
     * spelling; the JSON key still comes only from the annotation.
     */
    @SerializedName("platform_position")
    private String platform_position;
    @SerializedName("publisher_platform")
    private String publisherPlatform;

    public long getAccountId() {
        return accountId;
    }

    public long getAdId() {
        return adId;
    }

    public String getAdObjectiveName() {
        return adObjectiveName;
    }

    public long getAdgroupId() {
        return adgroupId;
    }

    public String getAdgroupName() {
        return adgroupName;
    }

    public long getCampaignGroupId() {
        return campaignGroupId;
    }

    public String getCampaignGroupName() {
        return campaignGroupName;
    }

    public long getCampaignId() {
        return campaignId;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getPlatform_position() {
        return platform_position;
    }

    public String getPublisherPlatform() {
        return publisherPlatform;
    }

    /**
     * A missing "is_an" key yields false, the same as an explicit false.
     */
    public boolean isAn() {
        return isAn;
    }

    public boolean isInstagram() {
        return isInstagram;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public void setAdObjectiveName(String adObjectiveName) {
        this.adObjectiveName = adObjectiveName;
    }

    public void setAdgroupId(long adgroupId) {
        this.adgroupId = adgroupId;
    }

    public void setAdgroupName(String adgroupName) {
        this.adgroupName = adgroupName;
    }

    public void setAn(boolean an) {
        isAn = an;
    }

    public void setCampaignGroupId(long campaignGroupId) {
        this.campaignGroupId = campaignGroupId;
    }

    public void setCampaignGroupName(String campaignGroupName) {
        this.campaignGroupName = campaignGroupName;
    }

    public void setCampaignId(long campaignId) {
        this.campaignId = campaignId;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public void setInstagram(boolean instagram) {
        isInstagram = instagram;
    }

    public void setPlatform_position(String platform_position) {
        this.platform_position = platform_position;
    }

    public void setPublisherPlatform(String publisherPlatform) {
        this.publisherPlatform = publisherPlatform;
    }
}
