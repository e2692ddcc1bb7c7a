/*
 * An external subtitle track described by URL, display name and MIME type; the fields have getters
 * only and start null.
 */
package com.tencent.qcloud.tuiplayer.core.api.model;

public class TUISubtitleSource {
    private String url;
    private String name;
    private String mimeType;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getMimeType() {
        return mimeType;
    }
}
