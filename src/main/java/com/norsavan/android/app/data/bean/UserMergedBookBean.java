/*
 * Groups three lists of the same BookInfo record under history, library and libraryRecommend; each
 * list is null until its setter runs, and each getter hands back the stored reference. BookInfo
 * carries cover, description, id, skuId and title as plain strings with no null defaults. This
 * differs from SceneBookBean.SceneBookInfo, whose id, sku, cover and title getters return "" for
 * null.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class UserMergedBookBean implements Serializable {

    private List<BookInfo> history;
    private List<BookInfo> library;
    private List<BookInfo> libraryRecommend;

    public List<BookInfo> getHistory() {
        return history;
    }

    public List<BookInfo> getLibrary() {
        return library;
    }

    public List<BookInfo> getLibraryRecommend() {
        return libraryRecommend;
    }

    public void setHistory(List<BookInfo> history) {
        this.history = history;
    }

    public void setLibrary(List<BookInfo> library) {
        this.library = library;
    }

    public void setLibraryRecommend(List<BookInfo> libraryRecommend) {
        this.libraryRecommend = libraryRecommend;
    }

    /**
     * Uses the names id and skuId where the other beans use bookId and bookSkuId, so copying
     * between them must map the names by hand.
     */
    public static class BookInfo implements Serializable {

        private String cover;
        private String description;
        private String id;
        private String skuId;
        private String title;

        public String getCover() {
            return cover;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getTitle() {
            return title;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setTitle(String title) {
            this.title = title;
        }


    }
}
