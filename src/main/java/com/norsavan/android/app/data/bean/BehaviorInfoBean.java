/*
 * Mutable record of the reading-behavior attributes of one event. It holds a book and chapter
 * position, five book-source category strings, four charge category strings, flags about the
 * chapter and page, and page and trace identifiers. Each getter returns exactly what its setter
 * last received. Unset ints read 0, unset booleans false and unset strings null, so a caller
 * cannot tell an unset number from a real zero.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class BehaviorInfoBean implements Serializable {
    /**
     * Field names are snake case with no annotation, so any serializer that works by field name
     * uses them as written, and renaming a field changes that key.
     */
    private int book_chapter_num;               //章节顺序
    private String book_id;                     //所属书籍
    /**
     * Five parallel category slots numbered 1 to 5; nothing makes them fill in order, so slot 3
     * may hold a value while slot 2 is null.
     */
    private String book_source_category1;
    private String book_source_category2;
    private String book_source_category3;
    private String book_source_category4;
    private String book_source_category5;
    /**
     * Plain int with no range check; negative values are stored as given.
     */
    private int book_source_index;
    /**
     * Kept as an int code; this class gives no meaning to its values.
     */
    private int chapter_purchase_type;
    private String chapter_state;
    private String chapter_title;
    /**
     * Four charge category slots, independent of each other like the book-source slots.
     */
    private String charge_category1;
    private String charge_category2;
    private String charge_category3;
    private String charge_category4;
    /**
     * The four flags default to false. Their getters are the field names with an "is" prefix
     * added, which gives the doubled forms such as isIs_default.
     */
    private boolean is_default;
    private boolean is_firstday_read;
    private boolean is_last_chapter;
    private boolean is_more_page;
    private String page_id;                     //当前页面来源
    private String page_name;                   //当前页面来源
    /**
     * Int code with no range check, 0 until set.
     */
    private int page_style;
    private String source_parameter;
    /**
     * Stored as given; nothing here generates or checks it.
     */
    private String trace_id;

    public int getBook_chapter_num() {
        return this.book_chapter_num;
    }

    public String getBook_id() {
        return this.book_id;
    }

    public String getBook_source_category1() {
        return this.book_source_category1;
    }

    public String getBook_source_category2() {
        return this.book_source_category2;
    }

    public String getBook_source_category3() {
        return this.book_source_category3;
    }

    public String getBook_source_category4() {
        return this.book_source_category4;
    }

    public String getBook_source_category5() {
        return this.book_source_category5;
    }

    public int getBook_source_index() {
        return this.book_source_index;
    }

    public int getChapter_purchase_type() {
        return this.chapter_purchase_type;
    }

    public String getChapter_state() {
        return this.chapter_state;
    }

    public String getChapter_title() {
        return this.chapter_title;
    }

    public String getCharge_category1() {
        return this.charge_category1;
    }

    public String getCharge_category2() {
        return this.charge_category2;
    }

    public String getCharge_category3() {
        return this.charge_category3;
    }

    public String getCharge_category4() {
        return this.charge_category4;
    }

    public String getPage_id() {
        return this.page_id;
    }

    public String getPage_name() {
        return this.page_name;
    }

    public int getPage_style() {
        return this.page_style;
    }

    public String getSource_parameter() {
        return this.source_parameter;
    }

    public String getTrace_id() {
        return this.trace_id;
    }

    /**
     * Returns the flag set by setIs_default, false if never set.
     */
    public boolean isIs_default() {
        return this.is_default;
    }

    public boolean isIs_firstday_read() {
        return this.is_firstday_read;
    }

    public boolean isIs_last_chapter() {
        return this.is_last_chapter;
    }

    public boolean isIs_more_page() {
        return this.is_more_page;
    }

    /**
     * Accepts any int, including 0 or negative, and is not checked against any chapter count.
     */
    public void setBook_chapter_num(int value) {
        this.book_chapter_num = value;
    }

    public void setBook_id(String str) {
        this.book_id = str;
    }

    public void setBook_source_category1(String str) {
        this.book_source_category1 = str;
    }

    public void setBook_source_category2(String str) {
        this.book_source_category2 = str;
    }

    public void setBook_source_category3(String str) {
        this.book_source_category3 = str;
    }

    public void setBook_source_category4(String str) {
        this.book_source_category4 = str;
    }

    public void setBook_source_category5(String str) {
        this.book_source_category5 = str;
    }

    public void setBook_source_index(int value) {
        this.book_source_index = value;
    }

    public void setChapter_purchase_type(int value) {
        this.chapter_purchase_type = value;
    }

    public void setChapter_state(String str) {
        this.chapter_state = str;
    }

    public void setChapter_title(String str) {
        this.chapter_title = str;
    }

    public void setCharge_category1(String str) {
        this.charge_category1 = str;
    }

    public void setCharge_category2(String str) {
        this.charge_category2 = str;
    }

    public void setCharge_category3(String str) {
        this.charge_category3 = str;
    }

    public void setCharge_category4(String str) {
        this.charge_category4 = str;
    }

    public void setIs_default(boolean flag) {
        this.is_default = flag;
    }

    public void setIs_firstday_read(boolean flag) {
        this.is_firstday_read = flag;
    }

    public void setIs_last_chapter(boolean flag) {
        this.is_last_chapter = flag;
    }

    public void setIs_more_page(boolean flag) {
        this.is_more_page = flag;
    }

    public void setPage_id(String str) {
        this.page_id = str;
    }

    public void setPage_name(String str) {
        this.page_name = str;
    }

    public void setPage_style(int value) {
        this.page_style = value;
    }

    public void setSource_parameter(String str) {
        this.source_parameter = str;
    }

    public void setTrace_id(String str) {
        this.trace_id = str;
    }
}
