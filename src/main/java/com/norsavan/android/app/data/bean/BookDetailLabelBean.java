package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * A label of a book in the book detail.
 */
public class BookDetailLabelBean implements Serializable {
}
