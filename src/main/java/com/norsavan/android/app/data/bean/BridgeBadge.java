/*
 * A two-level holder matching the nested payload. getData is null until set, so readers check it
 * before asking isReward.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * The task page's badge update: {data: {isReward}}.
 */
public class BridgeBadge implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Whether a reward waits on the Rewards tab.
     */
    public static class Data implements Serializable {
        /**
         * False when never set; the getter is isReward and the setter setReward.
         */
        private boolean isReward;

        public boolean isReward() {
            return isReward;
        }

        public void setReward(boolean isReward) {
            this.isReward = isReward;
        }
    }
}
