package com.norsavan.android.app.data.bean;

/**
 * jsBridge_toast message: the text the page asks to show.
 */
public class ToastCallback {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String text;

        public String getText() {
            return text;
        }
    }
}
