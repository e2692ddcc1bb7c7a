/*
 * The outer holder wraps Data with a single text field. data is null until set, and there is no
 * logic.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * The task page's toast request: {data: {text}}.
 */
public class ToastCallback implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The text to show.
     */
    public static class Data implements Serializable {
        /**
         * Null until set; nothing limits its length or content.
         */
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
