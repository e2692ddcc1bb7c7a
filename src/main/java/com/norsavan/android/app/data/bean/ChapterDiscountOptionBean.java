/*
 * Groups a list of chapter price beans under one string id; the accessors are the singular
 * getDiscountOption and setDiscountOption, while the field is discountOptions.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class ChapterDiscountOptionBean implements Serializable {

    private List<ChapterPriceResponseBean> discountOptions;
    private String id;

    public List<ChapterPriceResponseBean> getDiscountOption() {
        return this.discountOptions;
    }

    public String getId() {
        return this.id;
    }

    public void setDiscountOption(List<ChapterPriceResponseBean> list) {
        this.discountOptions = list;
    }

    public void setId(String str) {
        this.id = str;
    }
}
