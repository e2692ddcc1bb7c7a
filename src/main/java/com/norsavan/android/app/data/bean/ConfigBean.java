/*
 * Holds app-wide configuration: ad rules and spaces, an ad init value, app release data, supported
 * languages, two URL sets and a daily bonus switch. Top-level fields use upper-case names with
 * accessors that mirror them. Nested classes carry their own defaults: URL strings start empty,
 * blanket rules start with fixed display values, and the bonus pull starts disabled.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class ConfigBean implements Serializable {

    /**
     * Both list fields are null until set. Their getters return the stored list itself, so callers
     * share it.
     */
    private List<AdvertiseBlanketRuleBean> ADVERTISE_BLANKET_RULE;
    private List<AdvertiseSpaceBean> ADVERTISE_SPACE;
    private AdInit AD_INITIALIZE_TIME;
    private AndroidAppConfig ANDROID_APP_CONFIG;
    private List<String> APP_LANGUAGES;
    /**
     * APP_PAY_URL and APP_URL share the PayUrlBean type, so each carries the same set of link
     * fields and the nested en entry.
     */
    private PayUrlBean APP_PAY_URL;
    private PayUrlBean APP_URL;
    private DailyBonusPull PULL_DAILY_BONUS;


    public List<AdvertiseBlanketRuleBean> getADVERTISE_BLANKET_RULE() {
        return ADVERTISE_BLANKET_RULE;
    }

    public void setADVERTISE_BLANKET_RULE(List<AdvertiseBlanketRuleBean> data) {
        this.ADVERTISE_BLANKET_RULE = data;
    }

    public List<AdvertiseSpaceBean> getADVERTISE_SPACE() {
        return ADVERTISE_SPACE;
    }

    public void setADVERTISE_SPACE(List<AdvertiseSpaceBean> data) {
        this.ADVERTISE_SPACE = data;
    }

    public AdInit getAD_INITIALIZE_TIME() {
        return AD_INITIALIZE_TIME;
    }

    public void setAD_INITIALIZE_TIME(AdInit tIME) {
        this.AD_INITIALIZE_TIME = tIME;
    }

    public AndroidAppConfig getANDROID_APP_CONFIG() {
        return ANDROID_APP_CONFIG;
    }

    public void setANDROID_APP_CONFIG(AndroidAppConfig aNDROID_APP_CONFIG) {
        ANDROID_APP_CONFIG = aNDROID_APP_CONFIG;
    }

    public List<String> getAPP_LANGUAGES() {
        return APP_LANGUAGES;
    }

    public void setAPP_LANGUAGES(List<String> aPP_LANGUAGES) {
        APP_LANGUAGES = aPP_LANGUAGES;
    }

    public PayUrlBean getAPP_PAY_URL() {
        return APP_PAY_URL;
    }

    public void setAPP_PAY_URL(PayUrlBean payUrlBean) {
        this.APP_PAY_URL = payUrlBean;
    }

    public PayUrlBean getAPP_URL() {
        return APP_URL;
    }

    public void setAPP_URL(PayUrlBean payUrlBean) {
        this.APP_URL = payUrlBean;
    }

    public DailyBonusPull getPULL_DAILY_BONUS() {
        return PULL_DAILY_BONUS;
    }

    public void setPULL_DAILY_BONUS(DailyBonusPull dailyBonusPull) {
        PULL_DAILY_BONUS = dailyBonusPull;
    }

    /**
     * en is a nested PayUrlBean of the same shape and is null by default. The string links default
     * to "", so getters return empty strings rather than null unless a setter is passed null.
     */
    public static class PayUrlBean implements Serializable {
        private PayUrlBean en;
        /**
         * The field is usercenter, but the accessors are getUserCenter and setUserCenter, so the
         * JavaBeans property is "userCenter". Tools that map by field see one name and tools that
         * map by accessor see the other.
         */
        private String usercenter = "";
        private String reader = "";
        private String rewards = "";
        private String faqs = "";
        private String deeplink = "";

        public PayUrlBean getEn() {
            return en;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public String getUserCenter() {
            return usercenter;
        }

        public String getFaqs() {
            return faqs;
        }

        public String getReader() {
            return reader;
        }

        public String getRewards() {
            return rewards;
        }

        public void setDeeplink(String deeplink) {
            this.deeplink = deeplink;
        }

        public void setEn(PayUrlBean en) {
            this.en = en;
        }

        public void setFaqs(String faqs) {
            this.faqs = faqs;
        }

        public void setReader(String reader) {
            this.reader = reader;
        }

        public void setRewards(String rewards) {
            this.rewards = rewards;
        }

        public void setUserCenter(String userCenter) {
            usercenter = userCenter;
        }

    }

    /**
     * Stores the release version as a string. Nothing here parses or compares it.
     */
    public static class AndroidAppConfig implements Serializable {
        private String releaseVersion;

        public String getReleaseVersion() {
            return releaseVersion;
        }

        public void setReleaseVersion(String releaseVersion) {
            this.releaseVersion = releaseVersion;
        }
    }

    /**
     * A space id string plus two int type codes, which this class stores without defining their
     * meanings.
     */
    public static class AdvertiseSpaceBean implements Serializable {
        private String advertiseSpaceId;
        private int advertiseSpaceType;
        private int advertiseType;

        public String getAdvertiseSpaceId() {
            return advertiseSpaceId;
        }

        public int getAdvertiseSpaceType() {
            return advertiseSpaceType;
        }

        public int getAdvertiseType() {
            return advertiseType;
        }

        public void setAdvertiseSpaceId(String advertiseSpaceId) {
            this.advertiseSpaceId = advertiseSpaceId;
        }

        public void setAdvertiseSpaceType(int advertiseSpaceType) {
            this.advertiseSpaceType = advertiseSpaceType;
        }

        public void setAdvertiseType(int advertiseType) {
            this.advertiseType = advertiseType;
        }

    }

    public static class AdvertiseBlanketRuleBean implements Serializable {
        private String advertisePlatform;
        /**
         * Defaults: countdown and close button shown, close button display time 45, countdown 90,
         * countdown display time 0. These hold whenever a value is never set, since no setter runs
         * for it. This class names no unit.
         */
        private boolean isShowCountdown = true;
        private boolean isShowCloseButton = true;
        private int closeButtonDisplayTime = 45;
        private int countdown = 90;
        private int countdownDisplayTime = 0;

        public String getAdvertisePlatform() {
            return advertisePlatform;
        }

        public int getCloseButtonDisplayTime() {
            return closeButtonDisplayTime;
        }

        public int getCountdown() {
            return countdown;
        }

        public int getCountdownDisplayTime() {
            return countdownDisplayTime;
        }

        /**
         * The field isShowCloseButton pairs with isShowCloseButton() and setShowCloseButton(), so
         * the accessor property is "showCloseButton". isShowCountdown works the same way.
         */
        public boolean isShowCloseButton() {
            return isShowCloseButton;
        }

        public boolean isShowCountdown() {
            return isShowCountdown;
        }

        public void setAdvertisePlatform(String advertisePlatform) {
            this.advertisePlatform = advertisePlatform;
        }

        public void setCloseButtonDisplayTime(int closeButtonDisplayTime) {
            this.closeButtonDisplayTime = closeButtonDisplayTime;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public void setCountdownDisplayTime(int countdownDisplayTime) {
            this.countdownDisplayTime = countdownDisplayTime;
        }

        public void setShowCloseButton(boolean showCloseButton) {
            this.isShowCloseButton = showCloseButton;
        }

        public void setShowCountdown(boolean showCountdown) {
            this.isShowCountdown = showCountdown;
        }

    }

    /**
     * A single int, reader_less_balance, that defaults to 0 until set.
     */
    public static class AdInit implements Serializable {
        private int reader_less_balance;

        public int getReader_less_balance() {
            return reader_less_balance;
        }

        public void setReader_less_balance(int reader_less_balance) {
            this.reader_less_balance = reader_less_balance;
        }
    }

    public static class DailyBonusPull implements Serializable {
        /**
         * Defaults to false, so the daily bonus pull stays off unless the value is set to true.
         */
        private boolean pull_enable = false;

        public boolean isPull_enable() {
            return pull_enable;
        }

        public void setPull_enable(boolean pull_enable) {
            this.pull_enable = pull_enable;
        }
    }

}
