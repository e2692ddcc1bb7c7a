/*
 * Groups the data of one attribution report into a mutable object tree: five nested holders for
 * campaign, device, app, user and third-party values, plus flat fields for referrer, link,
 * clipboard, channel, event and install data. Every accessor stores or returns its value
 * unchanged, so callers build the tree by creating each nested object, filling it and attaching it
 * with the matching setter. Each nested class also implements Serializable, so Java serialization
 * can write the whole tree with the outer object, provided the untyped referrer holds a
 * serializable value too. No method validates, copies or derives anything.
 */
package com.yj.attribution.bean;

import java.io.Serializable;

/**
 * 归因上报所携带的参数
 */
public class AttributionReportRequestBean implements Serializable{
    /**
     * Nested groups start null; if a caller never attaches one, its getter returns null, so
     * readers must check before going deeper.
     */
    private CampaignDetailsBean campaignDetails;
    private DeviceInformationBean deviceInformation;
    private AppInformationBean appInformation;
    private UserInformationBean userInformation;
    private ThirdPartyInformationBean thirdPartyInformation;
    /**
     * A plain string kept apart from the untyped referrer field; the two are stored independently
     * and nothing here copies one into the other.
     */
    private String originalReferrer;
    /**
     * Capitalized field name; its accessors are still getClipboard and setClipboard, so bean
     * introspection derives the property name clipboard, while code reading fields by reflection
     * sees Clipboard.
     */
    private String Clipboard;
    private String deepLink;
    /**
     * channelType and eventType are plain ints defaulting to 0; this class gives no meaning to any
     * particular value.
     */
    private int channelType;
    /**
     * Both timestamps are longs left at 0 until set; nothing here converts or checks their unit.
     */
    private long clickTime;
    private int eventType;
    private long eventTime;
    /**
     * Typed as Object so any value fits, but Java serialization of this bean succeeds only if the
     * runtime value is itself Serializable; otherwise writing the object throws
     * NotSerializableException.
     */
    private Object referrer;
    private String installId;

    public AppInformationBean getAppInformation() {
        return appInformation;
    }

    public CampaignDetailsBean getCampaignDetails() {
        return campaignDetails;
    }

    public int getChannelType() {
        return channelType;
    }

    public long getClickTime() {
        return clickTime;
    }

    public String getClipboard() {
        return Clipboard;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public DeviceInformationBean getDeviceInformation() {
        return deviceInformation;
    }

    public long getEventTime() {
        return eventTime;
    }

    public int getEventType() {
        return eventType;
    }

    public String getInstallId() {
        return installId;
    }

    public String getOriginalReferrer() {
        return originalReferrer;
    }

    /**
     * Returns Object, so callers must cast to, or check for, whatever type they stored.
     */
    public Object getReferrer() {
        return referrer;
    }

    public ThirdPartyInformationBean getThirdPartyInformation() {
        return thirdPartyInformation;
    }

    public UserInformationBean getUserInformation() {
        return userInformation;
    }

    /**
     * Stores the reference passed in without copying, so later changes made through that same
     * AppInformationBean object also show up in this request.
     */
    public void setAppInformation(AppInformationBean appInformation) {
        this.appInformation = appInformation;
    }

    public void setCampaignDetails(CampaignDetailsBean campaignDetails) {
        this.campaignDetails = campaignDetails;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    /**
     * The parameter clipboard and the field Clipboard differ in case, so the unqualified
     * assignment reaches the field without needing this.
     */
    public void setClipboard(String clipboard) {
        Clipboard = clipboard;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setDeviceInformation(DeviceInformationBean deviceInformation) {
        this.deviceInformation = deviceInformation;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setInstallId(String installId) {
        this.installId = installId;
    }

    public void setOriginalReferrer(String originalReferrer) {
        this.originalReferrer = originalReferrer;
    }

    public void setReferrer(Object referrer) {
        this.referrer = referrer;
    }

    public void setThirdPartyInformation(ThirdPartyInformationBean thirdPartyInformation) {
        this.thirdPartyInformation = thirdPartyInformation;
    }

    public void setUserInformation(UserInformationBean userInformation) {
        this.userInformation = userInformation;
    }

    /**
     * App-level values for the report; platformType is the only field with a starting value other
     * than the Java default.
     */
    public static class AppInformationBean implements Serializable{
        private String appName;
        private String appVersion;
        private String bundleId;
        private String ccid;
        /**
         * A long that stays 0 when setInstallTime is never called.
         */
        private long installTime;
        /**
         * Starts at 1 rather than the int default 0, so a report built without calling
         * setPlatformType still carries 1.
         */
        private int platformType = 1;

        public String getAppName() {
            return appName;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getBundleId() {
            return bundleId;
        }

        public String getCcid() {
            return ccid;
        }

        public long getInstallTime() {
            return installTime;
        }

        public int getPlatformType() {
            return platformType;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setBundleId(String bundleId) {
            this.bundleId = bundleId;
        }

        public void setCcid(String ccid) {
            this.ccid = ccid;
        }

        public void setInstallTime(long installTime) {
            this.installTime = installTime;
        }

        public void setPlatformType(int platformType) {
            this.platformType = platformType;
        }
    }

    /**
     * A campaign name plus a marketing flag that is false until set.
     */
    public static class CampaignDetailsBean implements Serializable{
        private String campaignName;
        /**
         * The field is named isInMarketing, but the accessors are isInMarketing() and
         * setInMarketing(), so bean introspection exposes the boolean property as inMarketing, not
         * isInMarketing.
         */
        private boolean isInMarketing;

        public String getCampaignName() {
            return campaignName;
        }

        public boolean isInMarketing() {
            return isInMarketing;
        }

        public void setCampaignName(String campaignName) {
            this.campaignName = campaignName;
        }

        /**
         * Unqualified assignment works because the parameter inMarketing does not shadow the field
         * isInMarketing.
         */
        public void setInMarketing(boolean inMarketing) {
            isInMarketing = inMarketing;
        }
    }

    /**
     * Device identifiers and properties, all held as strings, plus an optional nested ExtendInfo;
     * extendInfo, language and aaid are declared near the end, after the accessors that use them,
     * and since none has an initializer their position changes nothing.
     */
    public static class DeviceInformationBean implements Serializable{
        private String androidId;
        private String deviceId;
        private String deviceModel;
        private String gaid;
        private String idfa;
        private String idfv;
        private String imei;
        private String ipv4;
        private String ipv6;
        private String os;
        private String osVersion;
        private String oaid;
        /**
         * Screen sizes are strings, not numbers, so any parsing or formatting is left to the
         * caller.
         */
        private String screenHeight;
        private String screenWidth;
        private String ua;

        /**
         * Reads the aaid field declared further down; like every accessor here, it returns null
         * until its setter runs.
         */
        public String getAaid() {
            return aaid;
        }

        public String getAndroidId() {
            return androidId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        /**
         * Returns the nested ExtendInfo, or null if none was attached; its deviceModel, osVersion
         * and screen fields are separate from the same-named fields of this class.
         */
        public ExtendInfo getExtendInfo() {
            return extendInfo;
        }

        public String getGaid() {
            return gaid;
        }

        public String getIdfa() {
            return idfa;
        }

        public String getIdfv() {
            return idfv;
        }

        public String getImei() {
            return imei;
        }

        public String getIpv4() {
            return ipv4;
        }

        public String getIpv6() {
            return ipv6;
        }

        public String getLanguage() {
            return language;
        }

        public String getOaid() {
            return oaid;
        }

        public String getOs() {
            return os;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public String getScreenHeight() {
            return screenHeight;
        }

        public String getScreenWidth() {
            return screenWidth;
        }

        public String getUa() {
            return ua;
        }

        public void setAaid(String aaid) {
            this.aaid = aaid;
        }

        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        /**
         * Attaches the given ExtendInfo by reference; passing null detaches it, after which
         * getExtendInfo returns null.
         */
        public void setExtendInfo(ExtendInfo extendInfo) {
            this.extendInfo = extendInfo;
        }

        public void setGaid(String gaid) {
            this.gaid = gaid;
        }

        public void setIdfa(String idfa) {
            this.idfa = idfa;
        }

        public void setIdfv(String idfv) {
            this.idfv = idfv;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setIpv4(String ipv4) {
            this.ipv4 = ipv4;
        }

        public void setIpv6(String ipv6) {
            this.ipv6 = ipv6;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setOaid(String oaid) {
            this.oaid = oaid;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public void setScreenHeight(String screenHeight) {
            this.screenHeight = screenHeight;
        }

        public void setScreenWidth(String screenWidth) {
            this.screenWidth = screenWidth;
        }

        public void setUa(String ua) {
            this.ua = ua;
        }

        /**
         * Declared after the methods; Java resolves field references across the whole class body,
         * so the earlier accessors compile and behave the same.
         */
        private ExtendInfo extendInfo;
        private String language;
        private String aaid;

        /**
         * Extra device details nested inside the device group, all stored as strings; it repeats
         * four names from the enclosing class (deviceModel, osVersion, screenHeight, screenWidth)
         * as independent fields, so setting one copy leaves the other untouched.
         */
        public static class ExtendInfo implements Serializable{
            private String appPackageName;
            private String carrier;
            /**
             * cpuCores, the storage sizes and screen density are strings too, so counts and sizes
             * arrive already formatted by the caller.
             */
            private String cpuCores;
            private String deviceModel;
            private String deviceTimeZone;
            private String externalStorageAvailable;
            private String externalStorageSize;
            private String locale;
            private String longVersion;
            private String osVersion;
            private String screenDensity;
            private String screenHeight;
            private String screenWidth;
            private String shortVersion;
            private String timeZoneAbbreviation;
            private String extInfoVersion;

            public String getAppPackageName() {
                return appPackageName;
            }

            public String getCarrier() {
                return carrier;
            }

            public String getCpuCores() {
                return cpuCores;
            }

            public String getDeviceModel() {
                return deviceModel;
            }

            public String getDeviceTimeZone() {
                return deviceTimeZone;
            }

            public String getExtInfoVersion() {
                return extInfoVersion;
            }

            public String getExternalStorageAvailable() {
                return externalStorageAvailable;
            }

            public String getExternalStorageSize() {
                return externalStorageSize;
            }

            public String getLocale() {
                return locale;
            }

            public String getLongVersion() {
                return longVersion;
            }

            public String getOsVersion() {
                return osVersion;
            }

            public String getScreenDensity() {
                return screenDensity;
            }

            public String getScreenHeight() {
                return screenHeight;
            }

            public String getScreenWidth() {
                return screenWidth;
            }

            public String getShortVersion() {
                return shortVersion;
            }

            public String getTimeZoneAbbreviation() {
                return timeZoneAbbreviation;
            }

            public void setAppPackageName(String appPackageName) {
                this.appPackageName = appPackageName;
            }

            public void setCarrier(String carrier) {
                this.carrier = carrier;
            }

            public void setCpuCores(String cpuCores) {
                this.cpuCores = cpuCores;
            }

            public void setDeviceModel(String deviceModel) {
                this.deviceModel = deviceModel;
            }

            public void setDeviceTimeZone(String deviceTimeZone) {
                this.deviceTimeZone = deviceTimeZone;
            }

            public void setExtInfoVersion(String extInfoVersion) {
                this.extInfoVersion = extInfoVersion;
            }

            public void setExternalStorageAvailable(String externalStorageAvailable) {
                this.externalStorageAvailable = externalStorageAvailable;
            }

            public void setExternalStorageSize(String externalStorageSize) {
                this.externalStorageSize = externalStorageSize;
            }

            public void setLocale(String locale) {
                this.locale = locale;
            }

            public void setLongVersion(String longVersion) {
                this.longVersion = longVersion;
            }

            public void setOsVersion(String osVersion) {
                this.osVersion = osVersion;
            }

            public void setScreenDensity(String screenDensity) {
                this.screenDensity = screenDensity;
            }

            public void setScreenHeight(String screenHeight) {
                this.screenHeight = screenHeight;
            }

            public void setScreenWidth(String screenWidth) {
                this.screenWidth = screenWidth;
            }

            public void setShortVersion(String shortVersion) {
                this.shortVersion = shortVersion;
            }

            public void setTimeZoneAbbreviation(String timeZoneAbbreviation) {
                this.timeZoneAbbreviation = timeZoneAbbreviation;
            }
        }
    }

    /**
     * Four third-party identifier strings, each null until set; the class only stores them.
     */
    public static class ThirdPartyInformationBean implements Serializable{
        private String fbLoginId;
        private String fbp;
        private String fpc;
        private String leadId;

        public String getFbLoginId() {
            return fbLoginId;
        }

        public String getFbp() {
            return fbp;
        }

        public String getFpc() {
            return fpc;
        }

        public String getLeadId() {
            return leadId;
        }

        public void setFbLoginId(String fbLoginId) {
            this.fbLoginId = fbLoginId;
        }

        public void setFbp(String fbp) {
            this.fbp = fbp;
        }

        public void setFpc(String fpc) {
            this.fpc = fpc;
        }

        public void setLeadId(String leadId) {
            this.leadId = leadId;
        }
    }

    /**
     * User-related values: a long updateTime defaulting to 0 and two strings that start null.
     */
    public static class UserInformationBean implements Serializable {
        private long updateTime;
        private String userId;
        /**
         * With the accessors getcId and setcId, bean introspection derives the property name cId,
         * which matches the field.
         */
        private String cId;

        public long getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public String getcId() {
            return cId;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setcId(String cId) {
            this.cId = cId;
        }
    }
}
