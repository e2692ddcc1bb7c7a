/*
 * Holds the body of a request about A/B test groups: a list of nested ABGroup entries, each
 * pairing an experiment id string with a scene id string, plus string identifiers for the user,
 * platform, product line and project. Every field starts as null and is filled through its setter,
 * and nothing here checks or links the values. Unlike most of the beans beside it, neither this
 * class nor ABGroup implements Serializable.
 */
package com.norsavan.android.app.data.bean;

import java.util.List;

public class ABTestBehaviorRequestBean {

    /**
     * The list passed to setAblist is stored by reference, so later changes the caller makes to it
     * show up here.
     */
    private List<ABGroup> ablist;
    private String ccid;
    private String platform;
    private String product_line;
    private String project_id;
    private String user_id;

    public List<ABGroup> getAblist() {
        return this.ablist;
    }

    public String getCcid() {
        return this.ccid;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getProduct_line() {
        return this.product_line;
    }

    public String getProject_id() {
        return this.project_id;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setAblist(List<ABGroup> list) {
        this.ablist = list;
    }

    public void setCcid(String str) {
        this.ccid = str;
    }

    public void setPlatform(String str) {
        this.platform = str;
    }

    public void setProduct_line(String str) {
        this.product_line = str;
    }

    public void setProject_id(String str) {
        this.project_id = str;
    }

    public void setUser_id(String str) {
        this.user_id = str;
    }

    /**
     * One group entry, whose two ids stay null until set.
     */
    public static class ABGroup {
        private String exp_id;
        private String scene_id;

        public String getExp_id() {
            return this.exp_id;
        }

        public String getScene_id() {
            return this.scene_id;
        }

        public void setExp_id(String str) {
            this.exp_id = str;
        }

        public void setScene_id(String str) {
            this.scene_id = str;
        }
    }
}
