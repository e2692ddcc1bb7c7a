/*
 * Builds a batch of event records to sync: collectInfo holds records of type T, alongside a list
 * of Long ids. Info pairs an event code and a ctime string with a PayLoad and a
 * CommonBehaviorPropertyBean. UserEventReport has the same code and time but types its payload as
 * the empty Report base, which PayLoad extends, so a PayLoad can be placed there. Info.toString
 * and PayLoad.toString together produce a readable dump, and Info's string leaves out the property
 * bean.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * T is unbounded, so nothing checks what collectInfo holds; Java serialization of this bean throws
 * NotSerializableException if an element is not serializable.
 */
public class UserEventSyncRequestBean<T> implements Serializable {

    private List<T> collectInfo;
    /**
     * Boxed Long entries, so an entry may be null; the shown code does not tie ids to positions in
     * collectInfo.
     */
    private List<Long> ids;

    public List<T> getCollectInfo() {
        return this.collectInfo;
    }

    public List<Long> getIds() {
        return this.ids;
    }

    public void setCollectInfo(List<T> collectInfo) {
        this.collectInfo = collectInfo;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    /**
     * Has no fields and does not implement Serializable; during Java serialization of a PayLoad,
     * Report's no-arg constructor runs instead of restoring any Report state, and with no state
     * here nothing is lost.
     */
    public static class Report {

    }

    public static class Info implements Serializable {
        private String ctime;
        private String eventCode;
        private PayLoad payload;
        /**
         * Left out of toString, so logged output does not show the property bean.
         */
        private CommonBehaviorPropertyBean propertyBean;

        public String getCtime() {
            return ctime;
        }

        public String getEventCode() {
            return eventCode;
        }

        public PayLoad getPayload() {
            return payload;
        }

        public CommonBehaviorPropertyBean getPropertyBean() {
            return propertyBean;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setEventCode(String eventCode) {
            this.eventCode = eventCode;
        }

        public void setPayload(PayLoad payload) {
            this.payload = payload;
        }

        public void setPropertyBean(CommonBehaviorPropertyBean propertyBean) {
            this.propertyBean = propertyBean;
        }

        /**
         * Concatenates with +, so null fields print as "null", and payload is rendered through
         * PayLoad.toString.
         */
        @Override
        public String toString() {
            return "Info{" +
                    "eventCode='" + eventCode + '\'' +
                    ", ctime='" + ctime + '\'' +
                    ", payload=" + payload +
                    '}';
        }

        /**
         * Holds two groups of fields in one type: mediaSource, campaign, startNum, installTime,
         * brand and model, then bookId, bookSkuId, order and second.
         */
        public static class PayLoad extends Report implements Serializable {
            private String mediaSource;
            private String campaign;
            private int startNum;
            private String installTime;
            private String brand;
            private String model;

            private String bookId;
            private String bookSkuId;
            /**
             * Starts at 1, so an order that is never set reads 1 rather than 0.
             */
            private int order = 1;
            /**
             * The explicit 0 matches the int default; order is the only field here with a non-zero
             * start.
             */
            private int second = 0;

            public String getBookId() {
                return bookId;
            }

            public String getBookSkuId() {
                return bookSkuId;
            }

            public String getBrand() {
                return brand;
            }

            public String getCampaign() {
                return campaign;
            }

            public String getInstallTime() {
                return installTime;
            }

            public String getMediaSource() {
                return mediaSource;
            }

            public String getModel() {
                return model;
            }

            public int getOrder() {
                return order;
            }

            public int getSecond() {
                return second;
            }

            public int getStartNum() {
                return startNum;
            }

            public void setBookId(String bookId) {
                this.bookId = bookId;
            }

            public void setBookSkuId(String bookSkuId) {
                this.bookSkuId = bookSkuId;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public void setCampaign(String campaign) {
                this.campaign = campaign;
            }

            public void setInstallTime(String installTime) {
                this.installTime = installTime;
            }

            public void setMediaSource(String mediaSource) {
                this.mediaSource = mediaSource;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public void setSecond(int second) {
                this.second = second;
            }

            public void setStartNum(int startNum) {
                this.startNum = startNum;
            }

            /**
             * Lists all ten fields in declaration order; a fresh PayLoad prints startNum=0,
             * order=1, second=0 and null for every string.
             */
            @Override
            public String toString() {
                return "PayLoad{" +
                        "mediaSource='" + mediaSource + '\'' +
                        ", campaign='" + campaign + '\'' +
                        ", startNum=" + startNum +
                        ", installTime='" + installTime + '\'' +
                        ", brand='" + brand + '\'' +
                        ", model='" + model + '\'' +
                        ", bookId='" + bookId + '\'' +
                        ", bookSkuId='" + bookSkuId + '\'' +
                        ", order=" + order +
                        ", second=" + second +
                        '}';
            }
        }
    }

    /**
     * Same event code and ctime as Info but without the property bean, and with a payload of the
     * base type.
     */
    public static class UserEventReport implements Serializable {

        private String ctime;
        private String eventCode;
        /**
         * Declared as Report, so a reader gets the base type and must cast to PayLoad to reach any
         * fields.
         */
        private Report payload;

        public String getCtime() {
            return ctime;
        }

        public String getEventCode() {
            return eventCode;
        }

        public Report getPayload() {
            return payload;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setEventCode(String eventCode) {
            this.eventCode = eventCode;
        }

        public void setPayload(Report payload) {
            this.payload = payload;
        }
    }


}
