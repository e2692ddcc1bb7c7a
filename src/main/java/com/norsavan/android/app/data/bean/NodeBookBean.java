/*
 * Pairs one page's DiscoverBookBean list with a next-page flag; the list is null until set.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the books of a Discover node.
 */
public class NodeBookBean implements Serializable {
    private List<DiscoverBookBean> data;
    /**
     * False unless set, so a missing flag reads as the last page.
     */
    private boolean hasNextPages;

    public List<DiscoverBookBean> getData() {
        return data;
    }

    public void setData(List<DiscoverBookBean> data) {
        this.data = data;
    }

    public boolean isHasNextPages() {
        return hasNextPages;
    }

    public void setHasNextPages(boolean hasNextPages) {
        this.hasNextPages = hasNextPages;
    }
}
