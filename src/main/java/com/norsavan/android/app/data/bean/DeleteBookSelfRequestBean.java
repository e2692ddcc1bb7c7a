/*
 * Holds the list as given, without a copy, so later changes to the caller's list show in the body.
 * The list is null until set.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the My List delete request: the ids of the books to remove.
 */
public class DeleteBookSelfRequestBean implements Serializable {
    private List<String> bookIds;

    public List<String> getBookIds() {
        return bookIds;
    }

    public void setBookIds(List<String> bookIds) {
        this.bookIds = bookIds;
    }
}
