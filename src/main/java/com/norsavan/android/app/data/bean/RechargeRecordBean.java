/*
 * A page of Data orders under data, with no logic. The list is null until set and is stored by
 * reference.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of recharge records.
 */
public class RechargeRecordBean implements Serializable {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One recharge order; status 2 completed, 3 refunded.
     */
    public static class Data implements Serializable {
        private String id;
        private String title;
        /**
         * A long whose unit is not stated here; 0 when never set.
         */
        private long createTime;
        /**
         * A plain int, and nothing here maps it to text. Values other than 2 and 3 pass through
         * unchanged, and an unset record holds 0.
         */
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
