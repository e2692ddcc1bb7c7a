package com.norsavan.android.app.data.bean;

/**
 * jsBridge_openPage message: the route type and its parameters (PageRouter).
 */
public class OpenPageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String type;
        private ParamsBean params;

        public String getType() {
            return type;
        }

        public ParamsBean getParams() {
            return params;
        }

        public static class ParamsBean {
            private boolean hasHeader;
            private boolean transparent;
            private String url;
            private String title;
            private String id;
            private String bookSourceCategory1;
            private String bookSourceCategory2;
            private String bookSourceCategory3;

            public boolean isHasHeader() {
                return hasHeader;
            }

            public boolean isTransparent() {
                return transparent;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getId() {
                return id;
            }

            public String getBookSourceCategory1() {
                return bookSourceCategory1;
            }

            public String getBookSourceCategory2() {
                return bookSourceCategory2;
            }

            public String getBookSourceCategory3() {
                return bookSourceCategory3;
            }
        }
    }
}
