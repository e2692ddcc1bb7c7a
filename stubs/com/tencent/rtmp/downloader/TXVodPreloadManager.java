// Stand-in for the Tencent LiteAV SDK's preload manager (not the SDK): nothing is downloaded. A task
// reports start and completion on the main looper, or an error for a source that cannot be opened.
package com.tencent.rtmp.downloader;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.TXPlayInfoParams;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class TXVodPreloadManager {
    private static TXVodPreloadManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<Integer> running = new HashSet<>();
    private int nextTaskId = 1;

    public static synchronized TXVodPreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new TXVodPreloadManager();
        }
        return instance;
    }

    /**
     * preloadSizeMB and preferredResolution are ignored here, whereas the SDK downloads up to that
     * many MB of the stream at that resolution.
     */
    public int startPreload(String url, float preloadSizeMB, long preferredResolution,
                            ITXVodFilePreloadListener listener) {
        return start(null, url, listener);
    }

    public int startPreload(TXPlayInfoParams params, float preloadSizeMB, long preferredResolution,
                            ITXVodFilePreloadListener listener) {
        return start(params.getFileId(), params.getUrl(), listener);
    }

    private int start(String fileId, String url, ITXVodFilePreloadListener listener) {
        final int taskId = nextTaskId++;
        running.add(taskId);
        handler.post(() -> {
            if (!running.remove(taskId) || listener == null) {
                return;
            }
            if (!canOpen(url)) {
                listener.onError(taskId, url, -1, "cannot open " + url);
                return;
            }
            Bundle info = new Bundle();
            info.putString("EVT_PLAY_URL", url);
            listener.onStart(taskId, fileId, url, info);
            listener.onComplete(taskId, url);
        });
        return taskId;
    }

    private static boolean canOpen(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath() != null && new File(uri.getPath()).isFile();
        }
        return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
                && !TextUtils.isEmpty(uri.getHost());
    }

    /** Stops the task with this id; an id of no running task (e.g. -1) is ignored. */
    public void stopPreload(int taskId) {
        running.remove(taskId);
    }
}
