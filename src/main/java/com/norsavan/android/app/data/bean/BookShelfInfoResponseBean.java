/*
 * Describes one page of bookshelf results: a list of BookBean entries plus paging counters and
 * flags. The counters are stored independently, and no method derives totalPages, hasNextPages or
 * hasPrevPages from the others, so whoever fills the bean must keep them consistent. BookBean is
 * also used by BookShelfBean, so it serves both this paged response and that combined view.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class BookShelfInfoResponseBean implements Serializable {

    /**
     * Null until setData runs, so an unset list and an empty page are different states for
     * callers.
     */
    private List<BookBean> data;
    /**
     * Nothing here compares this flag with pageIndex or totalPages; the getter returns whatever
     * the setter received.
     */
    private boolean hasNextPages;
    private boolean hasPrevPages;
    /**
     * A long, unlike the int counters beside it, so it holds values beyond the int range; this
     * class does not define its unit.
     */
    private long lastModified;
    /**
     * This class does not define whether page numbering starts at 0 or 1.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * total is not tied to totalPages: 45 items at pageSize 20 would span 3 pages (45 / 20 rounded
     * up), yet totalPages holds only what setTotalPages stored.
     */
    private int total;
    private int totalPages;

    public List<BookBean> getData() {
        return this.data;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getTotal() {
        return this.total;
    }

    public int getTotalPages() {
        return this.totalPages;
    }

    public boolean isHasNextPages() {
        return this.hasNextPages;
    }

    public boolean isHasPrevPages() {
        return this.hasPrevPages;
    }

    public void setData(List<BookBean> list) {
        this.data = list;
    }

    public void setHasNextPages(boolean flag) {
        this.hasNextPages = flag;
    }

    public void setHasPrevPages(boolean flag) {
        this.hasPrevPages = flag;
    }

    public void setLastModified(long time) {
        this.lastModified = time;
    }

    public void setPageIndex(int value) {
        this.pageIndex = value;
    }

    public void setPageSize(int value) {
        this.pageSize = value;
    }

    public void setTotal(int value) {
        this.total = value;
    }

    public void setTotalPages(int value) {
        this.totalPages = value;
    }

    /**
     * One shelf entry. Its strings default to null, ints to 0 and booleans to false, except
     * bookStatus, which starts at 1.
     */
    public static class BookBean implements Serializable {
        /**
         * addTime and lastReadTime are kept as strings, so callers do any date parsing themselves.
         */
        private String addTime;
        private String authorId;
        private String authorName;
        private String authorPhoto;
        private String bookCover;
        private String bookId;
        private String bookSkuId;
        /**
         * The list passed to setBookSources is assigned directly, not copied.
         */
        private List<String> bookSources;
        private String bookTitle;
        /**
         * Starts at 1 rather than 0, the same default that BookDetailBean.Book uses.
         */
        private int bookStatus = 1;
        private int chapterCount;
        private boolean completed;
        /**
         * The getter is isUnlimited and the setter is setUnlimited; the setter drops the field's
         * "is" prefix.
         */
        private boolean isUnlimited;
        private String languageCode;
        /**
         * Reading progress is kept as two ints, a chapter order and a position, both 0 until set.
         */
        private int lastReadChapterOrder;
        private int lastReadPosition;
        private String lastReadTime;
        private int resourceType;
        private String traceId;

        public String getAddTime() {
            return this.addTime;
        }

        public String getAuthorId() {
            return this.authorId;
        }

        public String getAuthorName() {
            return this.authorName;
        }

        public String getAuthorPhoto() {
            return this.authorPhoto;
        }

        public String getBookCover() {
            return this.bookCover;
        }

        public String getBookId() {
            return this.bookId;
        }

        public String getBookSkuId() {
            return this.bookSkuId;
        }

        public List<String> getBookSources() {
            return this.bookSources;
        }

        public int getBookStatus() {
            return this.bookStatus;
        }

        public String getBookTitle() {
            return this.bookTitle;
        }

        public int getChapterCount() {
            return this.chapterCount;
        }

        public String getLanguageCode() {
            return this.languageCode;
        }

        public int getLastReadChapterOrder() {
            return this.lastReadChapterOrder;
        }

        public int getLastReadPosition() {
            return this.lastReadPosition;
        }

        public String getLastReadTime() {
            return this.lastReadTime;
        }

        public int getResourceType() {
            return this.resourceType;
        }

        public String getTraceId() {
            return this.traceId;
        }

        public boolean isCompleted() {
            return this.completed;
        }

        public boolean isUnlimited() {
            return this.isUnlimited;
        }

        public void setAddTime(String str) {
            this.addTime = str;
        }

        public void setAuthorId(String str) {
            this.authorId = str;
        }

        public void setAuthorName(String str) {
            this.authorName = str;
        }

        public void setAuthorPhoto(String str) {
            this.authorPhoto = str;
        }

        public void setBookCover(String str) {
            this.bookCover = str;
        }

        public void setBookId(String str) {
            this.bookId = str;
        }

        public void setBookSkuId(String str) {
            this.bookSkuId = str;
        }

        public void setBookSources(List<String> list) {
            this.bookSources = list;
        }

        public void setBookStatus(int value) {
            this.bookStatus = value;
        }

        public void setBookTitle(String str) {
            this.bookTitle = str;
        }

        public void setChapterCount(int value) {
            this.chapterCount = value;
        }

        public void setCompleted(boolean flag) {
            this.completed = flag;
        }

        public void setLanguageCode(String str) {
            this.languageCode = str;
        }

        /**
         * Accepts any int; a value above chapterCount is stored without a check.
         */
        public void setLastReadChapterOrder(int value) {
            this.lastReadChapterOrder = value;
        }

        public void setLastReadPosition(int value) {
            this.lastReadPosition = value;
        }

        public void setLastReadTime(String str) {
            this.lastReadTime = str;
        }

        public void setResourceType(int value) {
            this.resourceType = value;
        }

        public void setTraceId(String str) {
            this.traceId = str;
        }

        public void setUnlimited(boolean flag) {
            this.isUnlimited = flag;
        }
    }
}
