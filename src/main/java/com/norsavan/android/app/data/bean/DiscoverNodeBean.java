/*
 * Wraps the list of DiscoverDataBean rows under data; the list is null until set and is stored by
 * reference.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The rows (nodes) of one Discover tab.
 */
public class DiscoverNodeBean implements Serializable {
    private List<DiscoverDataBean> data;

    public List<DiscoverDataBean> getData() {
        return data;
    }

    public void setData(List<DiscoverDataBean> data) {
        this.data = data;
    }
}
