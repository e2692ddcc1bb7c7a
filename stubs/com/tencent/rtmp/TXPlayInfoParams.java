// Stand-in for the Tencent LiteAV SDK (not the SDK): only the members the project calls.
package com.tencent.rtmp;

public class TXPlayInfoParams {
    private final String url;
    private final int appId;
    private final String fileId;
    private final String pSign;
    private int mediaType;

    public TXPlayInfoParams(String url) {
        this.url = url;
        this.appId = 0;
        this.fileId = null;
        this.pSign = null;
    }

    public TXPlayInfoParams(int appId, String fileId, String pSign) {
        this.url = null;
        this.appId = appId;
        this.fileId = fileId;
        this.pSign = pSign;
    }

    public String getUrl() {
        return url;
    }

    public String getFileId() {
        return fileId;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
