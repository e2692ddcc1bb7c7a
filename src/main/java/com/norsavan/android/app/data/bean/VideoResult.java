/*
 * Groups one book's details, its chapter list and the user's asset data into a single Serializable
 * result that callers fill and read through plain setters and getters. The nested Book holds
 * book-level values whose field names match several VideoModel fields: the SKU id, language,
 * title, cover, unlimited flag, counts and status.
 */
package com.norsavan.android.app.data.bean;

import com.norsavan.android.app.data.db.entity.Chapter;

import java.io.Serializable;
import java.util.List;

public class VideoResult implements Serializable {
    /**
     * All three fields stay null until their setters run, and the getters return them as they are,
     * so callers must allow for null.
     */
    private Book book;
    /**
     * setChapters stores the given list reference itself, so later changes to that list are
     * visible through getChapters.
     */
    private List<Chapter> chapters;
    /**
     * Default Java serialization also writes book, chapters and userAsset, so serializing this
     * object succeeds only if the objects they reference are Serializable too.
     */
    private ChapterUnlockBean.UserAsset userAsset;

    public Book getBook() {
        return book;
    }

    public List<Chapter> getChapters() {
        return chapters;
    }

    public ChapterUnlockBean.UserAsset getUserAsset() {
        return userAsset;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    public void setChapters(List<Chapter> chapters) {
        this.chapters = chapters;
    }

    public void setUserAsset(ChapterUnlockBean.UserAsset userAsset) {
        this.userAsset = userAsset;
    }

    /**
     * Has no field initialisers: strings start as null, numbers as 0 and the flag as false until a
     * setter runs.
     */
    public static class Book implements Serializable {
        private String bookSkuId;
        private String languageCode;
        private String title;
        private String cover;
        private boolean isUnlimited;
        private int chapterCount;
        private int addBookShelfCount;
        private int bookStatus;

        public String getBookSkuId() {
            return bookSkuId;
        }

        public String getLanguageCode() {
            return languageCode;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public boolean isUnlimited() {
            return isUnlimited;
        }

        public int getChapterCount() {
            return chapterCount;
        }

        public int getAddBookShelfCount() {
            return addBookShelfCount;
        }

        public int getBookStatus() {
            return bookStatus;
        }

        public void setBookSkuId(String bookSkuId) {
            this.bookSkuId = bookSkuId;
        }

        public void setLanguageCode(String languageCode) {
            this.languageCode = languageCode;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setUnlimited(boolean unlimited) {
            isUnlimited = unlimited;
        }

        public void setChapterCount(int chapterCount) {
            this.chapterCount = chapterCount;
        }

        public void setAddBookShelfCount(int addBookShelfCount) {
            this.addBookShelfCount = addBookShelfCount;
        }

        public void setBookStatus(int bookStatus) {
            this.bookStatus = bookStatus;
        }
    }
}
