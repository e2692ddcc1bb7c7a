/*
 * Carries the outcome of a chapter unlock: a result flag and message, the unlocked chapters with
 * their playback data, the user's balances afterwards, price data and an ad-unlock record. Every
 * member is a plain field with accessors and no logic.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class ChapterUnlockBean implements Serializable {


    /**
     * Reuses ChapterPriceResponseBean.AdvertUnlockStr rather than its own type, so a change to
     * that nested class changes this bean's serialized shape too.
     */
    private ChapterPriceResponseBean.AdvertUnlockStr auc;
    /**
     * Null until set. The getter hands back the stored list itself, so a caller that edits it
     * edits this bean.
     */
    private List<ChapterOrder> chapterList;
    private String msg;
    private ChapterPriceResponseBean priceData;
    /**
     * Defaults to false, so a bean whose result was never set reads as unsuccessful through
     * isResult.
     */
    private boolean result;
    private UserAsset userAsset;

    public ChapterPriceResponseBean.AdvertUnlockStr getAuc() {
        return auc;
    }

    public List<ChapterOrder> getChapterList() {
        return chapterList;
    }

    public String getMsg() {
        return msg;
    }

    public ChapterPriceResponseBean getPriceData() {
        return priceData;
    }

    public UserAsset getUserAsset() {
        return userAsset;
    }

    public boolean isResult() {
        return result;
    }

    public void setAuc(ChapterPriceResponseBean.AdvertUnlockStr advertUnlockStr) {
        this.auc = advertUnlockStr;
    }

    public void setChapterList(List<ChapterOrder> list) {
        this.chapterList = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setUserAsset(UserAsset userAsset) {
        this.userAsset = userAsset;
    }


    /**
     * Balance snapshot returned with the unlock. Coins and bonus are ints, and the expire time is
     * a long that stays 0 until set.
     */
    public static class UserAsset implements Serializable {
        private int bonus;
        private int coins;
        private long unlimitedExpireTime;
        private int unlimitedStatus;
        /**
         * Exposed through isUnlimited() and setUnlimited(), so the JavaBeans property name is
         * "unlimited", not the field name. Anything mapping by accessor sees that name.
         */
        private boolean isUnlimited;

        public int getBonus() {
            return bonus;
        }

        public int getCoins() {
            return coins;
        }

        public long getUnlimitedExpireTime() {
            return unlimitedExpireTime;
        }

        public int getUnlimitedStatus() {
            return unlimitedStatus;
        }

        public boolean isUnlimited() {
            return isUnlimited;
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public void setUnlimited(boolean unlimited) {
            this.isUnlimited = unlimited;
        }

        public void setUnlimitedExpireTime(long unlimitedExpireTime) {
            this.unlimitedExpireTime = unlimitedExpireTime;
        }

        public void setUnlimitedStatus(int unlimitedStatus) {
            this.unlimitedStatus = unlimitedStatus;
        }
    }

    /**
     * One unlocked chapter entry. order is an int, and the URL and secret strings are stored
     * exactly as given, without checks.
     */
    public static class ChapterOrder implements Serializable {
        private int order;
        private String playerUrl;
        private int purchasedKind;
        private String secret;

        public int getOrder() {
            return order;
        }

        public String getPlayerUrl() {
            return playerUrl;
        }

        public int getPurchasedKind() {
            return purchasedKind;
        }

        public String getSecret() {
            return secret;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setPlayerUrl(String playerUrl) {
            this.playerUrl = playerUrl;
        }

        public void setPurchasedKind(int purchasedKind) {
            this.purchasedKind = purchasedKind;
        }

        public void setSecret(String secret) {
            this.secret = secret;
        }

    }
}
