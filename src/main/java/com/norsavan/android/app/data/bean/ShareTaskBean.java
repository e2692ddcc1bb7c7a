/*
 * The outer holder wraps a Data pair of url and title, with no logic. data stays null until set,
 * so readers check it first.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * The task page's share request: {data: {url, title}}.
 */
public class ShareTaskBean implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * What to share.
     */
    public static class Data implements Serializable {
        /**
         * Either field may be null; nothing here requires a url or a title.
         */
        private String url;
        private String title;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
