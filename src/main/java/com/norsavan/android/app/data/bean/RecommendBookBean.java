/*
 * Wraps a list of recommended books.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐书籍信息
 */
public class RecommendBookBean implements Serializable {

    private List<DiscoverBookBean> bookList;


    public List<DiscoverBookBean> getBookList() {
        return bookList;
    }

    /**
     * Named setBookInfoList, but it stores into bookList, which getBookList returns; the list is
     * kept by reference.
     */
    public void setBookInfoList(List<DiscoverBookBean> bookList) {
        this.bookList = bookList;
    }
}
