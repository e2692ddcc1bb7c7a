/*
 * Wraps the detail of one book in a nested Book object, alongside a list of label beans. The outer
 * class only holds these two references, and all per-book values live in Book. Book is
 * Serializable as well, so Java serialization of the wrapper can also write the book it holds.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class BookDetailBean implements Serializable {

    /**
     * getBook returns null until setBook runs, so a chained read such as getBook().getTitle()
     * would throw at that point.
     */
    private Book book;
    private List<BookDetailLabelBean> tags;

    public Book getBook() {
        return this.book;
    }

    public List<BookDetailLabelBean> getTags() {
        return this.tags;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    public void setTags(List<BookDetailLabelBean> list) {
        this.tags = list;
    }

    public static class Book implements Serializable {
        private String authorId;
        private String authorName;
        private String authorPhoto;
        private String bookSkuId;
        /**
         * Starts at 1, not 0, so a book whose status was never set reads as 1.
         */
        private int bookStatus = 1;
        /**
         * Java booleans default to false, so an unset book reads as not completed.
         */
        private boolean completed;
        private String copyright;
        private String cover;
        private String description;
        /**
         * The getter is isUnlimited and the setter is setUnlimited; the setter drops the field's
         * "is" prefix.
         */
        private boolean isUnlimited;
        /**
         * Int code, 0 until set; this class defines no values for it.
         */
        private int resourceType;
        private String title;
        /**
         * views and words are ints with no range check, each 0 until set.
         */
        private int views;
        private int words;

        public String getAuthorId() {
            return this.authorId;
        }

        public String getAuthorName() {
            return this.authorName;
        }

        public String getAuthorPhoto() {
            return this.authorPhoto;
        }

        public String getBookSkuId() {
            return this.bookSkuId;
        }

        public int getBookStatus() {
            return this.bookStatus;
        }

        public String getCopyright() {
            return this.copyright;
        }

        public String getCover() {
            return this.cover;
        }

        public String getDescription() {
            return this.description;
        }

        public int getResourceType() {
            return this.resourceType;
        }

        public String getTitle() {
            return this.title;
        }

        public int getViews() {
            return this.views;
        }

        public int getWords() {
            return this.words;
        }

        public boolean isCompleted() {
            return this.completed;
        }

        public boolean isUnlimited() {
            return this.isUnlimited;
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

        public void setBookSkuId(String str) {
            this.bookSkuId = str;
        }

        /**
         * Overwrites the default of 1 with any int, including 0.
         */
        public void setBookStatus(int value) {
            this.bookStatus = value;
        }

        public void setCompleted(boolean flag) {
            this.completed = flag;
        }

        public void setCopyright(String str) {
            this.copyright = str;
        }

        public void setCover(String str) {
            this.cover = str;
        }

        public void setDescription(String str) {
            this.description = str;
        }

        public void setResourceType(int value) {
            this.resourceType = value;
        }

        public void setTitle(String str) {
            this.title = str;
        }

        public void setUnlimited(boolean flag) {
            this.isUnlimited = flag;
        }

        public void setViews(int value) {
            this.views = value;
        }

        public void setWords(int value) {
            this.words = value;
        }
    }
}
