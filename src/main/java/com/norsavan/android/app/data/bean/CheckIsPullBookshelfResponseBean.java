/*
 * Carries a need-pull flag for the bookshelf and a last timestamp. They default to false and 0
 * until set.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class CheckIsPullBookshelfResponseBean implements Serializable {

    /**
     * Accessors are isNeedPull and setNeedPull, so the JavaBeans property is "needPull".
     */
    private boolean isNeedPull;
    private long lastTimestamp;

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public boolean isNeedPull() {
        return isNeedPull;
    }

    public void setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public void setNeedPull(boolean needPull) {
        isNeedPull = needPull;
    }
}
