/*
 * Bundles one bookshelf view: the user's books as BookShelfInfoResponseBean.BookBean entries, a
 * separate recommendation list, an A/B result map, a previous-page flag and a last-modified
 * number. It reuses the book type of BookShelfInfoResponseBean instead of defining its own, so
 * changes to that type affect both classes.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BookShelfBean implements Serializable {
    /**
     * The values are typed Object, so each reader must cast every entry it takes out.
     */
    private Map<String, Object> abResult;
    private List<BookShelfInfoResponseBean.BookBean> books;
    private boolean hasPrevPages;
    private long lastModified;
    private List<SceneBookBean.SceneBookInfo> recommendBooks;

    public Map<String, Object> getAbResult() {
        return this.abResult;
    }

    public List<BookShelfInfoResponseBean.BookBean> getBooks() {
        return this.books;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    public List<SceneBookBean.SceneBookInfo> getRecommendBooks() {
        return this.recommendBooks;
    }

    public boolean isHasPrevPages() {
        return this.hasPrevPages;
    }

    public void setAbResult(Map<String, Object> map) {
        this.abResult = map;
    }

    public void setBooks(List<BookShelfInfoResponseBean.BookBean> list) {
        this.books = list;
    }

    public void setHasPrevPages(boolean flag) {
        this.hasPrevPages = flag;
    }

    public void setLastModified(long time) {
        this.lastModified = time;
    }

    public void setRecommendBooks(List<SceneBookBean.SceneBookInfo> list) {
        this.recommendBooks = list;
    }
}
