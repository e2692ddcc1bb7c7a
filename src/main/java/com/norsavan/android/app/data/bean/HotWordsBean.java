/*
 * Represents one search keyword with an ID and a flag that marks it as popular.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class HotWordsBean implements Serializable {

    private String id;
    private String keyword;//搜索词
    private boolean isHot;//是否热门搜索词

    /**
     * Starts id and keyword as empty strings instead of null, so both getters return non-null by
     * default. isHot stays false until setHot is called.
     */
    public HotWordsBean() {
        this.id = "";
        this.keyword = "";
    }

    public String getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
