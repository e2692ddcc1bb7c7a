// Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer), which no registry
// serves: one log record, a map of named contents. Only the members the app calls.
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class Log {
    private final Map<String, String> content = new LinkedHashMap<>();

    public void putContent(String key, JSONObject value) {
        content.put(key, value == null ? null : value.toString());
    }

    public Map<String, String> getContent() {
        return content;
    }
}
