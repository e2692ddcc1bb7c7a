/*
 * Holds a single integer bonus value, which is read and written through one getter and setter pair
 * and can go through Java serialization.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class RewardsAdSignInResponseBean implements Serializable {

    private int adBonus;

    public int getAdBonus() {
        return adBonus;
    }

    public void setAdBonus(int adBonus) {
        this.adBonus = adBonus;
    }
}
