/*
 * Holds a tag id and a tag name; the name accessors are getName and setName, although the field is
 * tagName.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class BookTagBean implements Serializable {
    private String tagId;
    private String tagName;

    public String getName() {
        return this.tagName;
    }

    public String getTagId() {
        return this.tagId;
    }

    public void setName(String str) {
        this.tagName = str;
    }

    public void setTagId(String str) {
        this.tagId = str;
    }
}
