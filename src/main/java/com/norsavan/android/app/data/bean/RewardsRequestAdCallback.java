/*
 * A nested holder: the outer class wraps DataBean, which carries four strings. Nothing here acts
 * on them, so the choice between sign-in and claim lies with whoever reads type.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * The task page's ad request: {data: {taskId, categoryName, type, callback}}; type signin signs in, any other claims.
 */
public class RewardsRequestAdCallback implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The task the ad is for, and the callback for the result.
     */
    public static class DataBean implements Serializable {
        /**
         * A string id, not parsed.
         */
        private String taskId;
        private String categoryName;
        /**
         * A raw string. Under the rule in the class comment, any value other than signin,
         * including null or a different case, falls on the claim side.
         */
        private String type;
        /**
         * Stored as given and null until set.
         */
        private String callback;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCallback() {
            return callback;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }
    }
}
