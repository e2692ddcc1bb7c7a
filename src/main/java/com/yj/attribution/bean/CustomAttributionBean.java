/*
 * Holds attribution data as a mutable object graph: top-level fields for campaign details,
 * channel, link, type and a validity flag, plus two nested records that keep first and last
 * attribution details side by side. Every accessor stores or returns its value unchanged, and
 * nested objects start null until a caller builds and attaches them. All four classes implement
 * Serializable, so Java serialization can write the whole graph together. The first and last
 * records mirror each other field for field, while CampaignDetailBean carries a single set of
 * account, campaign, ad set, ad and country values.
 */
package com.yj.attribution.bean;

import java.io.Serializable;

/**
 * 归因数据Bean类
 */
public class CustomAttributionBean implements Serializable {

    /**
     * Null until setCampaignDetails attaches a CampaignDetailBean; getCampaignDetails returns that
     * same reference, so edits made through it change this bean.
     */
    private CampaignDetailBean campaignDetails;
    /**
     * fbp and fpc are plain strings, stored exactly as passed to their setters.
     */
    private String fbp;
    private String fpc;
    /**
     * An int that starts at 0; no constant or range is enforced here.
     */
    private int channelType;
    private String deepLink;
    /**
     * A free-form string; the class gives no meaning to any of its values.
     */
    private String type;
    /**
     * Because the field is isValid and the accessors are isValid() and setValid(), bean
     * introspection sees a boolean property named valid; it is false until set.
     */
    private boolean isValid;
    /**
     * These fields end in lowercase extend while the accessors use Extend, so bean tools see
     * firstAttributionExtend and lastAttributionExtend, but code reading fields by reflection sees
     * firstAttributionextend and lastAttributionextend.
     */
    private FirstAttributionExtend firstAttributionextend;
    private LastAttributionExtend lastAttributionextend;

    public CampaignDetailBean getCampaignDetails() {
        return campaignDetails;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getFbp() {
        return fbp;
    }


    /**
     * Returns the attached first-attribution record, or null when none was set.
     */
    public FirstAttributionExtend getFirstAttributionExtend() {
        return firstAttributionextend;
    }

    public String getFpc() {
        return fpc;
    }

    /**
     * Returns the attached last-attribution record, or null when none was set.
     */
    public LastAttributionExtend getLastAttributionExtend() {
        return lastAttributionextend;
    }

    public String getType() {
        return type;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setCampaignDetails(CampaignDetailBean campaignDetails) {
        this.campaignDetails = campaignDetails;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    /**
     * setFbp and setFpc take parameters named differently from their fields, but each stores the
     * value unchanged.
     */
    public void setFbp(String facebooKBrowserId) {
        this.fbp = facebooKBrowserId;
    }

    /**
     * Stores the given reference without copying; passing null clears it.
     */
    public void setFirstAttributionExtend(FirstAttributionExtend firstAttributionExtend) {
        this.firstAttributionextend = firstAttributionExtend;
    }

    public void setFpc(String facebooKClickId) {
        this.fpc = facebooKClickId;
    }

    public void setLastAttributionExtend(LastAttributionExtend lastAttributionExtend) {
        this.lastAttributionextend = lastAttributionExtend;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Unqualified assignment reaches the field because the parameter valid does not shadow
     * isValid.
     */
    public void setValid(boolean valid) {
        isValid = valid;
    }


    /**
     * Details of the first attribution: times as longs, platform and media source as ints,
     * everything else as strings, all null or 0 until set.
     */
    public static class FirstAttributionExtend implements Serializable {
        /**
         * The three times (active, install and self attribution) are longs left at 0 when unset;
         * this class does no unit conversion.
         */
        private long firstActiveTime;
        /**
         * firstCountry and firstCountryCode are set separately; nothing here derives the code from
         * the name.
         */
        private String firstCountry;
        private String firstCountryCode;
        private long firstInstallTime;
        /**
         * firstPlatform and firstSelfMediaSource are ints with default 0; the code gives no
         * meaning to particular values.
         */
        private int firstPlatform;
        private String firstProductLine;
        /**
         * Account, ad set, ad and campaign ids and names are separate strings, so an id and its
         * name are never checked against each other.
         */
        private String firstSelfAccountId;
        private String firstSelfAdId;
        private String firstSelfAdName;
        private String firstSelfAdsetId;
        private String firstSelfAdsetName;
        /**
         * Separate from CampaignDetailBean.selfAttributionTime; this class does not link the two.
         */
        private long firstSelfAttributionTime;
        private String firstSelfCampaignId;
        private String firstSelfCampaignName;
        private int firstSelfMediaSource;

        public long getFirstActiveTime() {
            return firstActiveTime;
        }

        public String getFirstCountry() {
            return firstCountry;
        }

        public String getFirstCountryCode() {
            return firstCountryCode;
        }

        public long getFirstInstallTime() {
            return firstInstallTime;
        }

        public int getFirstPlatform() {
            return firstPlatform;
        }

        public String getFirstProductLine() {
            return firstProductLine;
        }

        public String getFirstSelfAccountId() {
            return firstSelfAccountId;
        }

        public String getFirstSelfAdId() {
            return firstSelfAdId;
        }

        public String getFirstSelfAdName() {
            return firstSelfAdName;
        }

        public String getFirstSelfAdsetId() {
            return firstSelfAdsetId;
        }

        public String getFirstSelfAdsetName() {
            return firstSelfAdsetName;
        }

        public long getFirstSelfAttributionTime() {
            return firstSelfAttributionTime;
        }

        public String getFirstSelfCampaignId() {
            return firstSelfCampaignId;
        }

        public String getFirstSelfCampaignName() {
            return firstSelfCampaignName;
        }

        public int getFirstSelfMediaSource() {
            return firstSelfMediaSource;
        }

        public void setFirstActiveTime(long firstActiveTime) {
            this.firstActiveTime = firstActiveTime;
        }

        public void setFirstCountry(String firstCountry) {
            this.firstCountry = firstCountry;
        }

        public void setFirstCountryCode(String firstCountryCode) {
            this.firstCountryCode = firstCountryCode;
        }

        public void setFirstInstallTime(long firstInstallTime) {
            this.firstInstallTime = firstInstallTime;
        }

        public void setFirstPlatform(int firstPlatform) {
            this.firstPlatform = firstPlatform;
        }

        public void setFirstProductLine(String firstProductLine) {
            this.firstProductLine = firstProductLine;
        }

        public void setFirstSelfAccountId(String firstSelfAccountId) {
            this.firstSelfAccountId = firstSelfAccountId;
        }

        public void setFirstSelfAdId(String firstSelfAdId) {
            this.firstSelfAdId = firstSelfAdId;
        }

        public void setFirstSelfAdName(String firstSelfAdName) {
            this.firstSelfAdName = firstSelfAdName;
        }

        public void setFirstSelfAdsetId(String firstSelfAdsetId) {
            this.firstSelfAdsetId = firstSelfAdsetId;
        }

        public void setFirstSelfAdsetName(String firstSelfAdsetName) {
            this.firstSelfAdsetName = firstSelfAdsetName;
        }

        public void setFirstSelfAttributionTime(long firstSelfAttributionTime) {
            this.firstSelfAttributionTime = firstSelfAttributionTime;
        }

        public void setFirstSelfCampaignId(String firstSelfCampaignId) {
            this.firstSelfCampaignId = firstSelfCampaignId;
        }

        public void setFirstSelfCampaignName(String firstSelfCampaignName) {
            this.firstSelfCampaignName = firstSelfCampaignName;
        }

        public void setFirstSelfMediaSource(int firstSelfMediaSource) {
            this.firstSelfMediaSource = firstSelfMediaSource;
        }
    }

    /**
     * The same layout as FirstAttributionExtend with a last prefix; the two types share no code,
     * so a field added to one is absent from the other unless added there as well.
     */
    public static class LastAttributionExtend implements Serializable {

        /**
         * lastActiveTime, lastInstallTime and lastSelfAttributionTime default to 0, so a record
         * whose setters were never called reads 0 for each.
         */
        private long lastActiveTime;
        /**
         * lastCountry and lastCountryCode are independent strings, as in the first record.
         */
        private String lastCountry;
        private String lastCountryCode;
        private long lastInstallTime;
        private int lastPlatform;
        private String lastProductLine;
        private String lastSelfAccountId;
        private String lastSelfAdId;
        private String lastSelfAdName;
        private String lastSelfAdsetId;
        private String lastSelfAdsetName;
        private long lastSelfAttributionTime;
        private String lastSelfCampaignId;
        private String lastSelfCampaignName;
        /**
         * Stored as an int, like lastPlatform; a value of 0 only means the setter was not called
         * or was given 0.
         */
        private int lastSelfMediaSource;

        public long getLastActiveTime() {
            return lastActiveTime;
        }

        public String getLastCountry() {
            return lastCountry;
        }

        public String getLastCountryCode() {
            return lastCountryCode;
        }

        public long getLastInstallTime() {
            return lastInstallTime;
        }

        public int getLastPlatform() {
            return lastPlatform;
        }

        public String getLastProductLine() {
            return lastProductLine;
        }

        public String getLastSelfAccountId() {
            return lastSelfAccountId;
        }

        public String getLastSelfAdId() {
            return lastSelfAdId;
        }

        public String getLastSelfAdName() {
            return lastSelfAdName;
        }

        public String getLastSelfAdsetId() {
            return lastSelfAdsetId;
        }

        public String getLastSelfAdsetName() {
            return lastSelfAdsetName;
        }

        public long getLastSelfAttributionTime() {
            return lastSelfAttributionTime;
        }

        public String getLastSelfCampaignId() {
            return lastSelfCampaignId;
        }

        public String getLastSelfCampaignName() {
            return lastSelfCampaignName;
        }

        public int getLastSelfMediaSource() {
            return lastSelfMediaSource;
        }

        public void setLastActiveTime(long lastActiveTime) {
            this.lastActiveTime = lastActiveTime;
        }

        public void setLastCountry(String lastCountry) {
            this.lastCountry = lastCountry;
        }

        public void setLastCountryCode(String lastCountryCode) {
            this.lastCountryCode = lastCountryCode;
        }

        public void setLastInstallTime(long lastInstallTime) {
            this.lastInstallTime = lastInstallTime;
        }

        public void setLastPlatform(int lastPlatform) {
            this.lastPlatform = lastPlatform;
        }

        public void setLastProductLine(String lastProductLine) {
            this.lastProductLine = lastProductLine;
        }

        public void setLastSelfAccountId(String lastSelfAccountId) {
            this.lastSelfAccountId = lastSelfAccountId;
        }

        public void setLastSelfAdId(String lastSelfAdId) {
            this.lastSelfAdId = lastSelfAdId;
        }

        public void setLastSelfAdName(String lastSelfAdName) {
            this.lastSelfAdName = lastSelfAdName;
        }

        public void setLastSelfAdsetId(String lastSelfAdsetId) {
            this.lastSelfAdsetId = lastSelfAdsetId;
        }

        public void setLastSelfAdsetName(String lastSelfAdsetName) {
            this.lastSelfAdsetName = lastSelfAdsetName;
        }

        public void setLastSelfAttributionTime(long lastSelfAttributionTime) {
            this.lastSelfAttributionTime = lastSelfAttributionTime;
        }

        public void setLastSelfCampaignId(String lastSelfCampaignId) {
            this.lastSelfCampaignId = lastSelfCampaignId;
        }

        public void setLastSelfCampaignName(String lastSelfCampaignName) {
            this.lastSelfCampaignName = lastSelfCampaignName;
        }

        public void setLastSelfMediaSource(int lastSelfMediaSource) {
            this.lastSelfMediaSource = lastSelfMediaSource;
        }
    }

    /**
     * Account, campaign, ad set and ad ids and names, plus country values and one long time; every
     * field is a flat string except the time.
     */
    public static class CampaignDetailBean implements Serializable {
        private String accountId;
        private String adId; //广告 ID
        private String adName; //广告名称
        private String adsetId; //组 ID
        private String adsetName; //组名字
        private String campaignId; //计划 ID
        private String campaignName; //计划名称
        /**
         * country and countryCode are independent strings; neither is derived from the other.
         */
        private String country;
        private String countryCode;
        /**
         * A long defaulting to 0, changed only through setSelfAttributionTime.
         */
        private long selfAttributionTime;

        public String getAccountId() {
            return accountId;
        }

        public String getAdId() {
            return adId;
        }

        public String getAdName() {
            return adName;
        }

        public String getAdsetId() {
            return adsetId;
        }

        public String getAdsetName() {
            return adsetName;
        }

        public String getCampaignId() {
            return campaignId;
        }

        public String getCampaignName() {
            return campaignName;
        }

        public String getCountry() {
            return country;
        }

        public String getCountryCode() {
            return countryCode;
        }

        /**
         * Returns 0 unless setSelfAttributionTime was called with another value.
         */
        public long getSelfAttributionTime() {
            return selfAttributionTime;
        }

        /**
         * Several setter parameters here (metaBusinessId, adID, adNames, adSetId, adSetNames,
         * campaignNames) are named differently from their fields, but each setter simply assigns
         * the argument to its field.
         */
        public void setAccountId(String metaBusinessId) {
            this.accountId = metaBusinessId;
        }

        public void setAdId(String adID) {
            this.adId = adID;
        }

        public void setAdName(String adNames) {
            this.adName = adNames;
        }

        public void setAdsetId(String adSetId) {
            this.adsetId = adSetId;
        }

        public void setAdsetName(String adSetNames) {
            this.adsetName = adSetNames;
        }

        public void setCampaignId(String campaignId) {
            this.campaignId = campaignId;
        }

        public void setCampaignName(String campaignNames) {
            this.campaignName = campaignNames;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setSelfAttributionTime(long selfAttributionTime) {
            this.selfAttributionTime = selfAttributionTime;
        }
    }
}
