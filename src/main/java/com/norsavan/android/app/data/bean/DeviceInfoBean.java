/*
 * Gathers device and app details into one serializable value: app name and version, package, OS,
 * language code, tag info and a notification flag. It holds no logic, so callers fill it through
 * setters and read it back through getters.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class DeviceInfoBean implements Serializable {

    /**
     * All string fields start null, so a reader must handle any value that was never set.
     */
    private String appName;
    private String appVersion;
    private String cid;
    private String languagecode;
    private String os;
    private String packageName;
    private String preProduction;
    private String releaseVersion;
    private String tagInfo;

    /**
     * Defaults to false, so a flag that was never filled in reads the same as not subscribed.
     */
    private boolean notificationStatus; // 是否订阅系统推送


    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCid() {
        return cid;
    }

    public String getLanguagecode() {
        return languagecode;
    }

    public String getOs() {
        return os;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPreProduction() {
        return preProduction;
    }

    public String getReleaseVersion() {
        return releaseVersion;
    }

    public String getTagInfo() {
        return tagInfo;
    }

    public boolean isNotificationStatus() {
        return notificationStatus;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * The property is spelled languagecode with a lowercase c, unlike languageCode in the
     * discovery beans.
     */
    public void setLanguagecode(String languagecode) {
        this.languagecode = languagecode;
    }

    public void setNotificationStatus(boolean notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPreProduction(String preProduction) {
        this.preProduction = preProduction;
    }

    public void setReleaseVersion(String releaseVersion) {
        this.releaseVersion = releaseVersion;
    }

    public void setTagInfo(String tagInfo) {
        this.tagInfo = tagInfo;
    }
}
