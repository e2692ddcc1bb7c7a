// Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer), which no registry
// serves: holds the settings the app passes; the stand-in client sends nothing over the network.
package com.aliyun.sls.android.producer;

import android.content.Context;

public class LogProducerConfig {
    public final String endpoint;
    public final String project;
    public final String logstore;
    String accessKeyId;
    String accessKeySecret;
    int packetLogCount;
    int packetTimeout;
    int persistent;
    String persistentFilePath;
    int sendThreadCount;
    int persistentMaxFileCount;
    int persistentMaxFileSize;
    int persistentMaxLogCount;
    int dropDelayLog;
    int dropUnauthorizedLog;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore) {
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
    }

    public void setAccessKeyId(String accessKeyId) { this.accessKeyId = accessKeyId; }
    public void setAccessKeySecret(String accessKeySecret) { this.accessKeySecret = accessKeySecret; }
    public void setPacketLogCount(int packetLogCount) { this.packetLogCount = packetLogCount; }
    public void setPacketTimeout(int packetTimeout) { this.packetTimeout = packetTimeout; }
    public void setPersistent(int persistent) { this.persistent = persistent; }
    public void setPersistentFilePath(String persistentFilePath) { this.persistentFilePath = persistentFilePath; }
    public void setSendThreadCount(int sendThreadCount) { this.sendThreadCount = sendThreadCount; }
    public void setPersistentMaxFileCount(int count) { this.persistentMaxFileCount = count; }
    public void setPersistentMaxFileSize(int size) { this.persistentMaxFileSize = size; }
    public void setPersistentMaxLogCount(int count) { this.persistentMaxLogCount = count; }
    public void setDropDelayLog(int dropDelayLog) { this.dropDelayLog = dropDelayLog; }
    public void setDropUnauthorizedLog(int dropUnauthorizedLog) { this.dropUnauthorizedLog = dropUnauthorizedLog; }
}
