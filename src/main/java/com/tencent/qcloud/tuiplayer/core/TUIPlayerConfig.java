/*
 * Immutable settings built through Builder: the license URL and key and a log switch, copied once
 * in the constructor and read by TUIPlayerCore.init. Builder fields that are never set stay null
 * or false.
 */
package com.tencent.qcloud.tuiplayer.core;

public class TUIPlayerConfig {
    public static final String DEFAULT_CACHE_FOLDER                           = "txcache";
    public static final int    DEFAULT_CACHE_SIZE                             = 800;
    public final        String licenseUrl;
    public final        String licenseKey;
    public final        boolean enableLog;

    public TUIPlayerConfig(Builder builder) {
        this.licenseUrl = builder.licenseUrl;
        this.licenseKey = builder.licenseKey;
        this.enableLog = builder.enableLog;
    }

    public static class Builder {
        private String licenseUrl;
        private String licenseKey;
        /**
         * Public, so it can be set directly as well as through enableLog(). Either way it is
         * copied when build() runs.
         */
        public  boolean enableLog;

        public Builder licenseUrl(String licenseUrl) {
            this.licenseUrl = licenseUrl;
            return this;
        }

        public Builder licenseKey(String licenseKey) {
            this.licenseKey = licenseKey;
            return this;
        }
        public Builder enableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public TUIPlayerConfig build() {
            return new TUIPlayerConfig(this);
        }
    }
}
