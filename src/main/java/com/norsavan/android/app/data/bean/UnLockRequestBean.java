/*
 * Collects the fields of an unlock request: book id and sku id, an int count and start order, two
 * boolean flags, a discount id and a BehaviorInfoBean under public_property. Every accessor is a
 * direct field read or write with no checks, so a zero count or a null discount id passes through
 * unchanged.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class UnLockRequestBean implements Serializable {

    private String bookId;
    private String bookSkuId;
    private int count;
    /**
     * Field keeps the is prefix while its accessors are isAutoUnlock and setAutoUnlock; this flag
     * and isRemaining both default to false.
     */
    private boolean isAutoUnlock;
    private boolean isRemaining;
    private String discountId;
    private int startOrder;
    /**
     * The underscore in the name is kept in its accessors too, as getPublic_property and
     * setPublic_property.
     */
    private BehaviorInfoBean public_property;

    public String getBookId() {
        return bookId;
    }

    public String getBookSkuId() {
        return bookSkuId;
    }

    public int getCount() {
        return count;
    }

    public String getDiscountId() {
        return discountId;
    }

    public BehaviorInfoBean getPublic_property() {
        return public_property;
    }

    public int getStartOrder() {
        return startOrder;
    }

    public boolean isAutoUnlock() {
        return isAutoUnlock;
    }

    public boolean isRemaining() {
        return isRemaining;
    }

    /**
     * Parameter name differs from the field, so the assignment needs no this.
     */
    public void setAutoUnlock(boolean autoUnlock) {
        isAutoUnlock = autoUnlock;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookSkuId(String bookSkuId) {
        this.bookSkuId = bookSkuId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public void setPublic_property(BehaviorInfoBean public_property) {
        this.public_property = public_property;
    }

    public void setRemaining(boolean remaining) {
        isRemaining = remaining;
    }

    public void setStartOrder(int startOrder) {
        this.startOrder = startOrder;
    }
}
