package com.norsavan.android.app.data.bean;

/**
 * jsBridge_updateBadge message: whether a reward waits (the red dot on the Rewards tab).
 */
public class BridgeBadge {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean isReward;

        public boolean isReward() {
            return isReward;
        }
    }
}
