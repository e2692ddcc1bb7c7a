/*
 * Three levels of plain holders: the page lists Data records, and a Data record may list BonusInfo
 * entries. No method computes anything. Every field is returned as set, with lists and strings
 * null and numbers 0 until then. coins and bonus are separate ints on each record, and nothing
 * here sums them or checks them against bonusList.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of wallet records (received or consumed).
 */
public class WalletRecordBean implements Serializable {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One wallet record.
     */
    public static class Data implements Serializable {
        private String title;
        private String description;
        /**
         * A long whose unit is not stated here; 0 when never set.
         */
        private long createTime;
        /**
         * Kept apart from bonus. As an int it cannot hold counts above 2147483647.
         */
        private int coins;
        private int bonus;
        /**
         * Null when a record has no bonuses. It is stored by reference, so the caller's list and
         * this one are the same object.
         */
        private List<BonusInfo> bonusList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public int getBonus() {
            return bonus;
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }

        public List<BonusInfo> getBonusList() {
            return bonusList;
        }

        public void setBonusList(List<BonusInfo> bonusList) {
            this.bonusList = bonusList;
        }

        /**
         * One bonus of a received record; an expireTime of 0 never expires.
         */
        public static class BonusInfo implements Serializable {
            private String description;
            private int bonus;
            /**
             * 0 means no expiry, so a check must test for 0 before comparing with a time.
             */
            private long expireTime;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getBonus() {
                return bonus;
            }

            public void setBonus(int bonus) {
                this.bonus = bonus;
            }

            public long getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(long expireTime) {
                this.expireTime = expireTime;
            }
        }
    }
}
