/*
 * Mutable long box that reads -1 until setValue stores a different value. setValue writes only
 * when the value changes.
 */
package com.tencent.qcloud.tuiplayer.core;

public class LongHolder {

    private long value = -1;

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        if (value != this.value) {
            this.value = value;
        }
    }
}
