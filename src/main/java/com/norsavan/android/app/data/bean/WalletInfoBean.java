/*
 * Serializable wallet snapshot that keeps coins and bonus apart and reports their sum as the
 * balance.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class WalletInfoBean implements Serializable {
    private int coins;
    private int bonus;

    /**
     * Adds the two counts, e.g. 100 coins and 20 bonus give 120; the int sum wraps around past
     * Integer.MAX_VALUE.
     */
    public int getBalance() {
        return coins + bonus;
    }

    public int getBonus() {
        return bonus;
    }

    public int getCoins() {
        return coins;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }
}
