/*
 * Carries an ad reward amount and a rewarded flag.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class RewardsAdResponseBean implements Serializable {
    private int reward;
    private boolean isReward;

    /**
     * The two setReward overloads are chosen by argument type: setReward(5) sets the amount, and
     * setReward(true) sets the flag.
     */
    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setReward(boolean reward) {
        isReward = reward;
    }

    public int getReward() {
        return reward;
    }

    public boolean isReward() {
        return isReward;
    }
}
