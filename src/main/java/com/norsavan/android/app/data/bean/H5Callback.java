package com.norsavan.android.app.data.bean;

/**
 * A task-centre bridge message that only names the JS function the answer goes back to.
 */
public class H5Callback {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String callback;

        public String getCallback() {
            return callback;
        }
    }
}
