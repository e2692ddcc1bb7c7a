/*
 * A nested holder with no logic. data and its callback stay null until set, so a reader checks
 * both levels before use.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * A page request that names the JavaScript function the answer goes to: {data: {callback}}.
 */
public class H5Callback implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The callback's name.
     */
    public static class Data implements Serializable {
        /**
         * Stored as given, with no check of its form.
         */
        private String callback;

        public String getCallback() {
            return callback;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }
    }
}
