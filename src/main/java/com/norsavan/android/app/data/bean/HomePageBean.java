/*
 * Bundles the home page's top tab list and its node data into one serializable object. Both parts
 * are stored by reference and stay null until their setters run.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页Bean
 */
public class HomePageBean implements Serializable {
    // 首页头部TAB
    private List<DiscoverTopTabBean> homeResult;

    // 节点数据
    private DiscoverNodeBean nodeResult;

    public List<DiscoverTopTabBean> getHomeResult() {
        return homeResult;
    }

    public DiscoverNodeBean getNodeResult() {
        return nodeResult;
    }

    public void setHomeResult(List<DiscoverTopTabBean> homePageBeanList) {
        this.homeResult = homePageBeanList;
    }

    public void setNodeResult(DiscoverNodeBean discoverNodeBean) {
        this.nodeResult = discoverNodeBean;
    }
}
