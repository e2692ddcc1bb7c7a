/*
 * Carries reporting parameters: a source, a source parameter, a book grade and a more-page flag.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * 上报参数相关数据
 */
public class ReporterBean implements Serializable {

    /**
     * The field names use snake_case and the hand-written accessors copy them as they stand. As a
     * result, the boolean getter is isIs_more_page and its setter is setIs_more_page.
     */
    private String from;
    private String source_parameter;
    private String book_grade;
    private boolean is_more_page;

    public String getBook_grade() {
        return book_grade;
    }

    public String getFrom() {
        return from;
    }

    public String getSource_parameter() {
        return source_parameter;
    }

    public boolean isIs_more_page() {
        return is_more_page;
    }

    public void setBook_grade(String book_grade) {
        this.book_grade = book_grade;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setIs_more_page(boolean is_more_page) {
        this.is_more_page = is_more_page;
    }

    public void setSource_parameter(String source_parameter) {
        this.source_parameter = source_parameter;
    }
}
