/*
 * Caches an arbitrary object together with an update time and a string value.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class CacheModel implements Serializable {
    private Object objectData;
    private long updateTime;
    private String value;

    /**
     * Starts value at "" and updateTime at 0; objectData stays null.
     */
    public CacheModel() {
        this.updateTime = 0;
        this.value = "";
    }

    /**
     * Stores time and obj as given; value still starts at "", so getValue is non-null until
     * setValue(null) runs.
     */
    public CacheModel(long time, Object obj) {
        this.updateTime = 0;
        this.value = "";
        this.updateTime = time;
        this.objectData = obj;
    }

    public Object getObjectData() {
        return this.objectData;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public String getValue() {
        return this.value;
    }

    public void setObjectData(Object obj) {
        this.objectData = obj;
    }

    public void setUpdateTime(long time) {
        this.updateTime = time;
    }

    public void setValue(String str) {
        this.value = str;
    }
}
