/*
 * Three nested holders mirror the payload: OpenPageBean wraps DataBean, which holds a type string
 * and a ParamsBean. No method validates or interprets anything. Every getter returns what was set,
 * with references null and booleans false until then. A reader must therefore check data and
 * params before use and branch on type itself.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * The task page's request to open a page: {data: {type, params}}.
 */
public class OpenPageBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The kind of page (search, recharge, web, webview, login, library, discover, webSeriesPlayer, open_link, notifySetting) and its parameters.
     */
    public static class DataBean implements Serializable {
        /**
         * Compared as a raw string; nothing here restricts it to the listed kinds or normalises
         * its case.
         */
        private String type;
        /**
         * May be null even when type is set, and nothing here ties its fields to type.
         */
        private ParamsBean params;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public ParamsBean getParams() {
            return params;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }

        /**
         * The page to open and how: url, title, header and transparency, the drama id and its source categories.
         */
        public static class ParamsBean implements Serializable {
            /**
             * Stored as given, with no decoding or check of its form.
             */
            private String url;
            private String title;
            /**
             * False unless set, so an absent flag reads the same as an explicit false.
             */
            private boolean hasHeader;
            /**
             * Also false unless set.
             */
            private boolean transparent;
            /**
             * A string, not a number, so ids pass through without parsing.
             */
            private String id;
            /**
             * The three categories are independent strings, each null until set; nothing orders or
             * links them.
             */
            private String bookSourceCategory1;
            private String bookSourceCategory2;
            private String bookSourceCategory3;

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

            public boolean isHasHeader() {
                return hasHeader;
            }

            public void setHasHeader(boolean hasHeader) {
                this.hasHeader = hasHeader;
            }

            public boolean isTransparent() {
                return transparent;
            }

            public void setTransparent(boolean transparent) {
                this.transparent = transparent;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBookSourceCategory1() {
                return bookSourceCategory1;
            }

            public void setBookSourceCategory1(String bookSourceCategory1) {
                this.bookSourceCategory1 = bookSourceCategory1;
            }

            public String getBookSourceCategory2() {
                return bookSourceCategory2;
            }

            public void setBookSourceCategory2(String bookSourceCategory2) {
                this.bookSourceCategory2 = bookSourceCategory2;
            }

            public String getBookSourceCategory3() {
                return bookSourceCategory3;
            }

            public void setBookSourceCategory3(String bookSourceCategory3) {
                this.bookSourceCategory3 = bookSourceCategory3;
            }
        }
    }
}
