/*
 * Pairs a tag ID with its display name for the tag lists of books and nodes.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class DiscoverTagBean implements Serializable {

    private String tagName; //tag名称
    private String tagId;//标签ID

    /**
     * Named getName and setName, but these read and write the tagName field.
     */
    public String getName() {
        return tagName;
    }

    public String getTagId() {
        return tagId;
    }

    public void setName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}
