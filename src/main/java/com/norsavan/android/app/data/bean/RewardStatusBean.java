/*
 * Holds one flag saying whether a reward has already been claimed; it defaults to false.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * 获取领取过奖励的数据
 */
public class RewardStatusBean implements Serializable {

    private boolean isReward; // 是否领取过奖励


    public boolean isReward() {
        return isReward;
    }

    public void setReward(boolean reward) {
        isReward = reward;
    }
}
