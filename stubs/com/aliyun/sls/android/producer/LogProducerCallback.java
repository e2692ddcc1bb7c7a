// Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer), which no registry
// serves: told the outcome of each accepted log.
package com.aliyun.sls.android.producer;

public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
