/*
 * Holds two lists of DiscoverBookBean, one under result and one under recommend, plus a
 * string-keyed map of Object values. All three fields start null, and the getters return the
 * stored references with no empty default.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SearchAggregationResponseBean implements Serializable {

    private Map<String, Object> abResult;
    private List<DiscoverBookBean> recommend;
    private List<DiscoverBookBean> result;

    public Map<String, Object> getAbResult() {
        return abResult;
    }

    public List<DiscoverBookBean> getRecommend() {
        return recommend;
    }

    public List<DiscoverBookBean> getResult() {
        return result;
    }

    public void setAbResult(Map<String, Object> abResult) {
        this.abResult = abResult;
    }

    public void setRecommend(List<DiscoverBookBean> recommend) {
        this.recommend = recommend;
    }

    public void setResult(List<DiscoverBookBean> result) {
        this.result = result;
    }
}
