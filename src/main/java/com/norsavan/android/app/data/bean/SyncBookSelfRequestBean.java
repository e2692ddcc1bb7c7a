/*
 * Wraps a list of book records for a shelf sync request. Each nested Book bundles identity, author
 * and cover details, a list of sources, a language code and reading progress. Every accessor reads
 * or writes its field directly with no defaults, so an unset string or list stays null and an
 * unset int reads 0.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class SyncBookSelfRequestBean implements Serializable {

    /**
     * Null until setBooks is called; the getter returns the same list instance that was stored.
     */
    private List<Book> books;

    public List<Book> getBooks() {
        return books;
    }

    public void setBooks(List<Book> books) {
        this.books = books;
    }

    /**
     * One shelf entry; no validation happens here, so consistency between its fields rests on
     * whoever fills it.
     */
    public static class Book implements Serializable {

        /**
         * Kept as a String, as lastReadTime is; nothing in this class parses or checks its format.
         */
        private String addTime;
        private String authorId;
        private String authorName;
        private String authorPhoto;
        private String bookCover;
        private String bookId;
        private String bookSkuId;
        /**
         * A list of strings that stays null when unset, so a reader must allow for both null and
         * empty.
         */
        private List<String> bookSources;
        private String bookTitle;
        /**
         * Read through isUnlimited() and written through setUnlimited(boolean); it stays false
         * unless set.
         */
        private boolean isUnlimited;
        private String languageCode;
        /**
         * Reads 0 when never set; nothing here checks it against a chapter count.
         */
        private int lastReadChapterOrder;
        /**
         * Reads 0 when never set, and no range check applies.
         */
        private int lastReadPosition;
        private String lastReadTime;
        /**
         * An int code that is neither range-checked nor mapped to names in this class.
         */
        private int resourceType;
        /**
         * Passed through as given; nothing here generates or checks it.
         */
        private String traceId;

        public String getAddTime() {
            return addTime;
        }

        public String getAuthorId() {
            return authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorPhoto() {
            return authorPhoto;
        }

        public String getBookCover() {
            return bookCover;
        }

        public String getBookId() {
            return bookId;
        }

        public String getBookSkuId() {
            return bookSkuId;
        }

        public List<String> getBookSources() {
            return bookSources;
        }

        public String getBookTitle() {
            return bookTitle;
        }

        public String getLanguageCode() {
            return languageCode;
        }

        public int getLastReadChapterOrder() {
            return lastReadChapterOrder;
        }

        public int getLastReadPosition() {
            return lastReadPosition;
        }

        public String getLastReadTime() {
            return lastReadTime;
        }

        public int getResourceType() {
            return resourceType;
        }

        public String getTraceId() {
            return traceId;
        }

        public boolean isUnlimited() {
            return isUnlimited;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setAuthorPhoto(String authorPhoto) {
            this.authorPhoto = authorPhoto;
        }

        public void setBookCover(String bookCover) {
            this.bookCover = bookCover;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public void setBookSkuId(String bookSkuId) {
            this.bookSkuId = bookSkuId;
        }

        public void setBookSources(List<String> bookSources) {
            this.bookSources = bookSources;
        }

        public void setBookTitle(String bookTitle) {
            this.bookTitle = bookTitle;
        }

        public void setLanguageCode(String languageCode) {
            this.languageCode = languageCode;
        }

        public void setLastReadChapterOrder(int lastReadChapterOrder) {
            this.lastReadChapterOrder = lastReadChapterOrder;
        }

        public void setLastReadPosition(int lastReadPosition) {
            this.lastReadPosition = lastReadPosition;
        }

        public void setLastReadTime(String lastReadTime) {
            this.lastReadTime = lastReadTime;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public void setTraceId(String traceId) {
            this.traceId = traceId;
        }

        /**
         * The parameter drops the is prefix, so the assignment targets the field without needing
         * this.
         */
        public void setUnlimited(boolean unlimited) {
            isUnlimited = unlimited;
        }
    }
}
