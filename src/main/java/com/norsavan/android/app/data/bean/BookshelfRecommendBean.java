/*
 * Describes one recommended book by id, title, cover, author id and author name, plus an int
 * resource type. All values are stored as given; the strings stay null and resourceType stays 0
 * until set.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class BookshelfRecommendBean implements Serializable {
    private String authorId;
    private String authorName;
    private String bookId;
    private String cover;
    /**
     * Int code with no range check; this class gives no meaning to its values, and 0 is both the
     * default and a possible real value.
     */
    private int resourceType;
    private String title;

    public String getAuthorId() {
        return this.authorId;
    }

    public String getAuthorName() {
        return this.authorName;
    }

    public String getBookId() {
        return this.bookId;
    }

    public String getCover() {
        return this.cover;
    }

    public int getResourceType() {
        return this.resourceType;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAuthorId(String str) {
        this.authorId = str;
    }

    public void setAuthorName(String str) {
        this.authorName = str;
    }

    public void setBookId(String str) {
        this.bookId = str;
    }

    public void setCover(String str) {
        this.cover = str;
    }

    public void setResourceType(int value) {
        this.resourceType = value;
    }

    public void setTitle(String str) {
        this.title = str;
    }
}
