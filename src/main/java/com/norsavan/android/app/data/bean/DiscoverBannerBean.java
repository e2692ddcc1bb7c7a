/*
 * Holds one banner's name, image source and click target as a mutable, serializable value object
 * with plain getters and setters and no validation, so any field may be null.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class DiscoverBannerBean implements Serializable {
    private String clickUrl;
    private String name;
    private String picSrc;

    public String getClickUrl() {
        return this.clickUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getPicSrc() {
        return this.picSrc;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicSrc(String str) {
        this.picSrc = str;
    }
}
