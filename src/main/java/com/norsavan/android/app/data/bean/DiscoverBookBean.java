/*
 * Describes one book entry in discovery content: its IDs, cover and title, counts, tags, language,
 * free flag and play address. Apart from getKey, which builds a combined identifier, every method
 * reads or writes a single field.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class DiscoverBookBean implements Serializable {

    private String bookId; //bookId
    private String cover;
    private String title;
    private String description;
    private int chapterCount; //章节数量
    private int viewsCount; //视频播放量
    /**
     * Held by reference, so setTags keeps the caller's own list and any later changes to that list
     * show up here.
     */
    private List<DiscoverTagBean> tags; // 书籍标签
    private String chapterCover; // 章节背景图（关联图）
    private String languageCode; // 多语言
    private int addBookShelfCount; // 加架数（热度）
    private String bookSkuId; // 内容包ID
    private boolean isUnlimited; // 是否免费
    /**
     * Starts as an empty string rather than null, so it stays non-null unless setPlayUrl is given
     * null.
     */
    private String playUrl = ""; // 播放地址

    public int getAddBookShelfCount() {
        return addBookShelfCount;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookSkuId() {
        return bookSkuId;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public String getChapterCover() {
        return chapterCover;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Joins the book ID and content-package ID with an underscore. For example, bookId "12" and
     * bookSkuId "7" give "12_7". A null part becomes the text "null", so a missing sku yields
     * "12_null".
     */
    public String getKey() {
        return bookId + "_" + bookSkuId;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public List<DiscoverTagBean> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public int getViewsCount() {
        return viewsCount;
    }

    public boolean isUnlimited() {
        return isUnlimited;
    }

    public void setAddBookShelfCount(int addBookShelfCount) {
        this.addBookShelfCount = addBookShelfCount;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookSkuId(String bookSkuId) {
        this.bookSkuId = bookSkuId;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setChapterCover(String chapterCover) {
        this.chapterCover = chapterCover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    /**
     * The parameter is named videoUrl, but it is stored in playUrl, which getPlayUrl returns.
     */
    public void setPlayUrl(String videoUrl) {
        this.playUrl = videoUrl;
    }

    public void setTags(List<DiscoverTagBean> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnlimited(boolean unlimited) {
        isUnlimited = unlimited;
    }

    public void setViewsCount(int viewsCount) {
        this.viewsCount = viewsCount;
    }
}
