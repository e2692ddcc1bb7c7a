// Stand-in for the Tencent LiteAV SDK (not the SDK): only the members the project calls.
package com.tencent.rtmp.downloader;

import android.os.Bundle;

public abstract class ITXVodFilePreloadListener {
    public void onStart(int taskId, String fileId, String url, Bundle extraInfo) {
    }

    public abstract void onComplete(int taskId, String url);

    public abstract void onError(int taskId, String url, int code, String msg);
}
