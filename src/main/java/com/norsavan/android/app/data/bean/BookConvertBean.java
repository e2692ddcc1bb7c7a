/*
 * Pairs a book id with a book SKU id; both are plain strings, null until set, and nothing checks
 * that they match.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class BookConvertBean implements Serializable {
    private String bookId;
    private String bookSkuId;

    public String getBookId() {
        return this.bookId;
    }

    public String getBookSkuId() {
        return this.bookSkuId;
    }

    public void setBookId(String str) {
        this.bookId = str;
    }

    public void setBookSkuId(String str) {
        this.bookSkuId = str;
    }
}
