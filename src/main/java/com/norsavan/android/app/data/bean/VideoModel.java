/*
 * Holds one playable video entry in a Serializable object filled through setters: its cover
 * images, stream URL, title, duration, price and access flags, plus book-level counts and status.
 * Two methods work out a value rather than returning a field: getKey joins the two identifiers
 * into one string, and isShowLock combines the free and purchased flags.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class VideoModel implements Serializable {
    /**
     * cover, chapterCover and playUrl start as empty strings, so their getters return "" rather
     * than null until a setter stores something else; the other String fields start as null.
     */
    private String cover = "";
    private String chapterCover = "";
    private String playUrl = "";
    private String title;
    private String languageCode;
    private int seconds;
    /**
     * Starts at 1, not 0, so an entry whose setter is never called reads as order 1.
     */
    private int order = 1;
    private boolean isFree;
    private boolean isPurchase;
    private boolean isAddBookShelf;
    private boolean isUnlimited;
    private double price;
    private int bookStatus;
    private int chapterCount;
    private int addBookShelfCount;
    private String dramaId;
    private String dramaSkuId;

    /**
     * Joins dramaId and dramaSkuId with an underscore, e.g. "12" and "34" give "12_34"; string
     * concatenation writes an unset id as the text "null", so only a sku id of "34" gives
     * "null_34".
     */
    public String getKey() {
        return dramaId + "_" + dramaSkuId;
    }

    public String getChapterCover() {
        return chapterCover;
    }

    public int getOrder() {
        return order;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getSeconds() {
        return seconds;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAddBookShelf() {
        return isAddBookShelf;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isPurchase() {
        return isPurchase;
    }

    /**
     * True only when the item is neither free nor purchased: free=false and purchase=false give
     * true, and either flag being true gives false; isUnlimited plays no part in this result.
     */
    public boolean isShowLock() {
        return !isFree && !isPurchase;
    }

    public void setAddBookShelf(boolean addBookShelf) {
        isAddBookShelf = addBookShelf;
    }

    public void setChapterCover(String chapterCover) {
        this.chapterCover = chapterCover;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPurchase(boolean purchase) {
        isPurchase = purchase;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public void setDramaSkuId(String dramaSkuId) {
        this.dramaSkuId = dramaSkuId;
    }

    public String getDramaId() {
        return dramaId;
    }

    public String getDramaSkuId() {
        return dramaSkuId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public int getAddBookShelfCount() {
        return addBookShelfCount;
    }

    public void setAddBookShelfCount(int addBookShelfCount) {
        this.addBookShelfCount = addBookShelfCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getBookStatus() {
        return bookStatus;
    }

    public void setBookStatus(int bookStatus) {
        this.bookStatus = bookStatus;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isUnlimited() {
        return isUnlimited;
    }

    public void setUnlimited(boolean unlimited) {
        isUnlimited = unlimited;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
