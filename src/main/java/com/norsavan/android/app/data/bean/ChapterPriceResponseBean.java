/*
 * Holds the price details for a chapter: counts, word total, base price, an optional discount and
 * an optional ad-unlock record, all serializable. compareTo sorts instances by count alone.
 * getRealPrice picks the discount price only when it is positive and lower than the base price.
 * Both price fields start at -1, so a price that was never set stays negative.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * @description 章节价格
 */
public class ChapterPriceResponseBean implements Serializable, Comparable<ChapterPriceResponseBean> {

    private int chapterCount;//章节总数
    private int count;
    private int words;
    private Discount discount;
    /**
     * Starts at -1 and stays there unless setPrice is called. getRealPrice returns it unchanged
     * when no discount applies, so callers can get -1 back.
     */
    private double price = -1;
    public int chapterNumber;
    private AdvertUnlockStr auc;

    public AdvertUnlockStr getAuc() {
        return auc;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public int getCount() {
        return count;
    }

    public Discount getDiscount() {
        return discount;
    }

    public int getWords() {
        return words;
    }

    public void setAuc(AdvertUnlockStr auc) {
        this.auc = auc;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    public void setWords(int words) {
        this.words = words;
    }

    /**
     * Plain holder of three ints and two strings with no logic. ChapterUnlockBean reuses it for
     * its own auc field, so both responses share this shape.
     */
    public static class AdvertUnlockStr implements Serializable {
        private int aucn;
        private int auct;
        private int aupt;
        private String si;
        private String sn;

        public int getAucn() {
            return this.aucn;
        }

        public int getAuct() {
            return this.auct;
        }

        public int getAupt() {
            return this.aupt;
        }

        public String getSi() {
            return this.si;
        }

        public String getSn() {
            return this.sn;
        }

        public void setAucn(int aucn) {
            this.aucn = aucn;
        }

        public void setAuct(int auct) {
            this.auct = auct;
        }

        public void setAupt(int aupt) {
            this.aupt = aupt;
        }

        public void setSi(String si) {
            this.si = si;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }

    /**
     * 章节打折信息
     */
    public static class Discount implements Serializable {
        private String endAt;
        private String id;
        /**
         * Defaults to -1. getRealPrice ignores any discount whose price is not above 0, so a
         * Discount object with an unset price has no effect.
         */
        private double price = -1;
        private String startAt;
        private String title;

        public String getEndAt() {
            return endAt;
        }

        public String getId() {
            return id;
        }

        public double getPrice() {
            return price;
        }

        public String getStartAt() {
            return startAt;
        }

        public String getTitle() {
            return title;
        }

        public void setEndAt(String endAt) {
            this.endAt = endAt;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setStartAt(String startAt) {
            this.startAt = startAt;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Orders by count alone, so two beans with equal counts but different prices compare as 0.
     * Example: count 3 against 5 gives -1, 5 against 3 gives 1. Comparing instead of subtracting
     * avoids int overflow for extreme counts.
     */
    @Override
    public int compareTo(ChapterPriceResponseBean o) {
        if (count > o.count) {
            return 1;
        } else if (count < o.count) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Example: price 10 with discount 8 gives 8. A discount of 12 gives 10 because it is not
     * lower. A null discount or a discount price of -1 gives 10. An unset price of -1 with
     * discount 5 gives -1, since -1 > 5 is false.
     */
    public double getRealPrice() {
        if (discount != null && discount.price > 0 && price > discount.price) {
            return discount.price;
        }
        return price;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
