/*
 * Three independent strings with no logic. Each is null until set, and nothing checks that they
 * belong to one task.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * Body of the task centre ad sign-in and claim requests.
 */
public class RewardsAdRequestBean implements Serializable {
    /**
     * A string id, passed through without parsing.
     */
    private String id;
    private String categoryName;
    /**
     * Free text, not checked against any list.
     */
    private String source;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
