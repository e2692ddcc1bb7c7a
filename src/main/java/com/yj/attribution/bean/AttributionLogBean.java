/*
 * A mutable, serializable record of one attribution log entry: seven fields, each with a plain
 * getter and setter that store and return values unchanged, plus a toString for readable output.
 * Nothing validates or derives values, so each field holds whatever the caller last set or its
 * Java default.
 */
package com.yj.attribution.bean;

import java.io.Serializable;

public class AttributionLogBean implements Serializable {
    private String attribution_step;
    private String attribution_source;
    private String attribution_link;
    private long attribution_time;
    private long responseTime;
    private String type;
    /**
     * Explicitly starts at 0, the same as the int default, so an entry whose order was never set
     * reports requestOrder=0 rather than a separate marker value.
     */
    private int requestOrder = 0; //第几次归因请求

    /**
     * Wraps the string fields in single quotes and prints the numbers bare; a null string renders
     * as 'null', so a fresh instance prints attribution_step='null', attribution_time=0,
     * responseTime=0 and requestOrder=0.
     */
    @Override
    public String toString() {
        return "AttributionLogBean{" +
                "attribution_step='" + attribution_step + '\'' +
                ", attribution_source='" + attribution_source + '\'' +
                ", attribution_link='" + attribution_link + '\'' +
                ", attribution_time=" + attribution_time +
                ", responseTime=" + responseTime +
                ", type='" + type + '\'' +
                ", requestOrder=" + requestOrder +
                '}';
    }

    public String getAttribution_link() {
        return attribution_link;
    }

    public String getAttribution_source() {
        return attribution_source;
    }

    public String getAttribution_step() {
        return attribution_step;
    }

    public long getAttribution_time() {
        return attribution_time;
    }

    public int getRequestOrder() {
        return requestOrder;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public String getType() {
        return type;
    }

    public void setAttribution_link(String attribution_link) {
        this.attribution_link = attribution_link;
    }

    public void setAttribution_source(String attribution_source) {
        this.attribution_source = attribution_source;
    }

    public void setAttribution_step(String attribution_step) {
        this.attribution_step = attribution_step;
    }

    public void setAttribution_time(long attribution_time) {
        this.attribution_time = attribution_time;
    }

    public void setRequestOrder(int requestOrder) {
        this.requestOrder = requestOrder;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
