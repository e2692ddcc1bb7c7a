package com.norsavan.android.app.data.bean;

/**
 * jsBridge_share message: the link and title to share.
 */
public class ShareTaskBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String title;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
