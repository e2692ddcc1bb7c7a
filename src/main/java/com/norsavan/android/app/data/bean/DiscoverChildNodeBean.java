/*
 * Describes one node of a nested tree: a node can hold its own books and tags plus further child
 * nodes of the same type, so code can walk nesting of any depth by recursing through
 * getChildNodes. Every field is a plain mutable value with no defaults beyond Java's, so lists and
 * strings start null and the two flags start false until set.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class DiscoverChildNodeBean implements Serializable {
    private List<DiscoverBookBean> books;
    /**
     * Self-referential list that forms the tree; a leaf may leave it null or empty, so walkers
     * must handle both.
     */
    private List<DiscoverChildNodeBean> childNodes;
    private String clickUrl;
    private String id;
    private boolean isAuto;
    private boolean isHot;
    private String name;
    private String picSrc;
    private String style;
    /**
     * Integer style kept apart from the string style field; it reads 0 when never set.
     */
    private int tagStyle;
    private List<DiscoverTagBean> tags;

    public List<DiscoverBookBean> getBooks() {
        return this.books;
    }

    public List<DiscoverChildNodeBean> getChildNodes() {
        return this.childNodes;
    }

    public String getClickUrl() {
        return this.clickUrl;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getPicSrc() {
        return this.picSrc;
    }

    public String getStyle() {
        return this.style;
    }

    public int getTagStyle() {
        return this.tagStyle;
    }

    public List<DiscoverTagBean> getTags() {
        return this.tags;
    }

    public boolean isAuto() {
        return this.isAuto;
    }

    public boolean isHot() {
        return this.isHot;
    }

    public void setAuto(boolean auto) {
        this.isAuto = auto;
    }

    public void setBooks(List<DiscoverBookBean> list) {
        this.books = list;
    }

    public void setChildNodes(List<DiscoverChildNodeBean> list) {
        this.childNodes = list;
    }

    public void setClickUrl(String str) {
        this.clickUrl = str;
    }

    public void setHot(boolean hot) {
        this.isHot = hot;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setPicSrc(String str) {
        this.picSrc = str;
    }

    public void setStyle(String str) {
        this.style = str;
    }

    public void setTagStyle(int tagStyle) {
        this.tagStyle = tagStyle;
    }

    public void setTags(List<DiscoverTagBean> list) {
        this.tags = list;
    }
}
