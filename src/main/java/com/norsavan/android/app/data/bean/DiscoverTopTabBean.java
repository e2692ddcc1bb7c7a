/*
 * A plain id and name pair with no logic. Both stay null until set, so callers must allow for
 * either being null.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * A top tab of the Discover page (homepage homeResult).
 */
public class DiscoverTopTabBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
