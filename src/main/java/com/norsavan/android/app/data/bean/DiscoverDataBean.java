/*
 * Models one node of the discovery content tree: its ID, name, language, style codes, tags, books
 * and child nodes of the same type. The structure is recursive, so a category can hold
 * subcategories as deep as the data goes. Every list is kept by reference.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class DiscoverDataBean implements Serializable {

    private List<DiscoverBookBean> books; // 书籍信息
    /**
     * Each child is another DiscoverDataBean, so walking the tree means recursing through
     * getChildNodes. The field stays null when never set, so a walker should check for null before
     * iterating.
     */
    private List<DiscoverDataBean> childNodes; // 子节点（分类的下级）
    private String id; // 节点ID
    private String languageCode; // 多语言
    private String name; // 名称
    private int resourceType; // 资源类型
    private int style; // 节点的样式
    private List<DiscoverTagBean> tags; // 相关标签
    private int tagStyle;// 标签样式
    /**
     * Defaults to false, and the accessor pair isAuto and setAuto reads and writes it.
     */
    private boolean isAuto; // 是否自动

    public List<DiscoverBookBean> getBooks() {
        return books;
    }

    public List<DiscoverDataBean> getChildNodes() {
        return childNodes;
    }

    public String getId() {
        return id;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getName() {
        return name;
    }

    public int getResourceType() {
        return resourceType;
    }

    public int getStyle() {
        return style;
    }

    public int getTagStyle() {
        return tagStyle;
    }

    public List<DiscoverTagBean> getTags() {
        return tags;
    }

    public boolean isAuto() {
        return isAuto;
    }

    public void setAuto(boolean auto) {
        isAuto = auto;
    }

    public void setBooks(List<DiscoverBookBean> books) {
        this.books = books;
    }

    public void setChildNodes(List<DiscoverDataBean> childNodes) {
        this.childNodes = childNodes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTagStyle(int tagStyle) {
        this.tagStyle = tagStyle;
    }

    public void setTags(List<DiscoverTagBean> tags) {
        this.tags = tags;
    }
}
