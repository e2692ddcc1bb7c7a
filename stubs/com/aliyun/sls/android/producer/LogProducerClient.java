// Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer), an outside log
// service that no registry serves. It sends nothing: each log it accepts is kept in memory
// (acceptedLogs, so a test can read what was handed over) and reported to the callback as sent.
package com.aliyun.sls.android.producer;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogProducerClient {
    public static final List<Log> acceptedLogs = new CopyOnWriteArrayList<>();

    private final LogProducerConfig config;
    private final LogProducerCallback callback;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log, int flush) {
        if (log == null) {
            return LogProducerResult.LOG_PRODUCER_INVALID;
        }
        acceptedLogs.add(log);
        // Reported at once on the calling thread, with flush ignored; the real producer reports
        // after sending, from its own thread.
        if (callback != null) {
            int bytes = log.getContent().toString().length();
            callback.onCall(0, UUID.randomUUID().toString(), null, bytes, bytes);
        }
        return LogProducerResult.LOG_PRODUCER_OK;
    }
}
