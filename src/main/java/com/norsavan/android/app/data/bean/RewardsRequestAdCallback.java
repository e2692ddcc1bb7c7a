package com.norsavan.android.app.data.bean;

/**
 * jsBridge_requestAd message: the ad task to reward and the JS function told of the outcome.
 */
public class RewardsRequestAdCallback {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String taskId;
        private String categoryName;
        private String type;
        private String callback;

        public String getTaskId() {
            return taskId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getType() {
            return type;
        }

        public String getCallback() {
            return callback;
        }
    }
}
