/*
 * Tracks the running vod preload tasks and picks the next playlist item to preload. pickNext walks
 * forward from currentIndex, skips items that are not vod or already have a task for the same
 * player id and size, and records each new PreloadTask. preloadNext is given the playing index; it
 * stops the oldest tasks to make room for items ahead that still need loading. currentIndex is
 * shared by these and hasNext, and every change to the task list happens under lock.
 */
package com.tencent.qcloud.tuiplayer.core;

import android.text.TextUtils;

import com.tencent.qcloud.tuiplayer.core.api.anno.TUIMediaTypeParam;
import com.tencent.qcloud.tuiplayer.core.model.PlaySession;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.rtmp.downloader.TXVodPreloadManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreloadProcessor {
    /**
     * Kept oldest first, so phaseOutTasks evicts from index 0; every loop over it runs inside the
     * lock, not only inside the synchronized wrapper.
     */
    private final List<PreloadTask> preloadTasks = Collections.synchronizedList(new ArrayList<>());
    private final PlaylistManager playList;
    /**
     * Holds the last index handed out or the playing index given to preloadNext; it is volatile so
     * hasNext can read it without the lock.
     */
    private volatile int currentIndex = 0;
    private final TXVodPreloadManager preloadManager;
    private final LiveConfigChangeEvent vodConfig;
    private final PreloadListener listener;
    private int mediaType = 0;
    private final Object lock = new Object();

    public PreloadProcessor(PlaylistManager playList, TXVodPreloadManager preloadManager,
                            LiveConfigChangeEvent vodConfig, PreloadListener listener) {
        this.playList = playList;
        this.preloadManager = preloadManager;
        this.vodConfig = vodConfig;
        this.listener = listener;
    }

    /**
     * Creates no tasks. It moves currentIndex to the new playing index so pickNext resumes right
     * after it, and a repeated playIndex does nothing. When tasks exist, each vod item in the
     * window that still needs preloading at its preferred size and has no matching task triggers
     * one phaseOutTasks call.
     */
    public void preloadNext(int playIndex, int reloadCount) {
        synchronized (lock) {
            if (currentIndex != playIndex) {
                currentIndex = playIndex;
                if (!preloadTasks.isEmpty()) {
                    playIndex += 1;
                    int size = playList.size();
                    int endIndex = playIndex + reloadCount;
                    for (int i = playIndex; i < endIndex; i++) {
                        PlaySession model = playList.getModelAt(i);
                        if (model != null) {
                            if (model.getDataType() == 1) {
                                long preloadSize = vodConfig.resolvePreferredResolution(model);
                                String playerId = model.getPlayerId();
                                if (model.isPreloadPending(preloadSize)) {
                                    if (!isTaskReused(playerId, preloadSize)) {
                                        phaseOutTasks(reloadCount);
                                    }
                                }
                            } else {
                                // Items that are not vod don't count toward the window, which
                                // grows by one and is capped at size - 1. Example: playIndex 2 and
                                // reloadCount 3 check 3 to 5; if 4 is live the end becomes 7, so 6
                                // is checked too.
                                endIndex += 1;
                                if (endIndex >= size) {
                                    endIndex = size - 1;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only tasks built by later pickNext calls get the new type; existing tasks keep theirs.
     */
    public void setMediaType(@TUIMediaTypeParam int mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Unlocked read of the volatile index, so a concurrent preloadNext or pickNext can change the
     * answer right after.
     */
    public boolean hasNext() {
        int playIndex = currentIndex + 1;
        return playIndex < playList.size();
    }

    /**
     * currentIndex advances before the lookup, so each call uses up an index even when it returns
     * null. Skipped items are handled by recursion, which the reentrant lock allows. The model's
     * preload size is set before the reuse check, and a new task gets the shared listener and is
     * appended as newest.
     */
    public PreloadTask pickNext() {
        synchronized (lock) {
            PreloadTask preloadTask;
            PlaySession model;
            currentIndex++;
            model = playList.getModelAt(currentIndex);
            if (model != null) {
                int type = model.getDataType();
                if (type != 1) {
                    TUIPlayerLog.v("TUIPreloadCore",
                            "TUIPreloadDataProcessor", "preload task is not Vod, jump it, type: " + type + ",source:" + model.getPlayUrl());
                    return pickNext();
                } else {
                    model.setPreloadSize(vodConfig.resolvePreferredResolution(model));
                    long preloadSize = model.getPreloadSize();
                    // 检查加载任务是否已启动
                    if (isTaskReused(model.getPlayerId(), preloadSize)) {
                        TUIPlayerLog.v("TUIPreloadCore",
                                "TUIPreloadDataProcessor", "preload task reused ,source:" + model.getPlayUrl());
                        return pickNext();
                    } else {
                        preloadTask = new PreloadTask(model, preloadManager, preloadSize, mediaType);
                        preloadTask.setListener(listener);
                        addTask(preloadTask);
                        TUIPlayerLog.v("TUIPreloadCore", "TUIPreloadDataProcessor",
                                "pickNext success, ready to start:" + model.getPlayUrl());
                        return preloadTask;
                    }
                }

            } else {
                return null;
            }
        }

    }

    public int getTaskCount() {
        synchronized (lock) {
            return preloadTasks.size();
        }
    }

    public void removeTask(PreloadTask task) {
        synchronized (lock) {
            preloadTasks.remove(task);
        }
    }

    /**
     * Evicts at most one task per call, the oldest, and only once the count has reached
     * preloadCount. Example: 3 tasks with preloadCount 3 leave 2.
     */
    private void phaseOutTasks(int preloadCount) {
        synchronized (lock) {
            if (preloadTasks.size() >= preloadCount) {
                PreloadTask preloadTask = preloadTasks.get(0);
                preloadTask.stop();
                TUIPlayerLog.w("TUIPreloadCore", "TUIPreloadDataProcessor",
                        "preload task is phase out, video:" + preloadTask.getCacheKey());
                preloadTasks.remove(0);
            }
        }

    }

    /**
     * A task matches only when both the player id and the preferred resolution are equal, so the
     * same item at another size gets its own task. Called only from methods that already hold
     * lock.
     */
    private boolean isTaskReused(String mediaFileId, long preloadSize) {
        for (PreloadTask preloadTask : preloadTasks) {
            if (TextUtils.equals(mediaFileId, preloadTask.getPlayerId())) {
                if (preloadSize == preloadTask.getPreferredResolution()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * The break is needed because the list was just changed inside a for-each, and the next
     * iteration would throw ConcurrentModificationException.
     */
    public void stopPreload(String mediaFileId) {
        synchronized (lock) {
            for (PreloadTask preloadTask : preloadTasks) {
                if (TextUtils.equals(mediaFileId, preloadTask.getPlayerId())) {
                    TUIPlayerLog.v("TUIPreloadCore", "TUIPreloadDataProcessor", "stopPreload ：" + preloadTask.getModel().getPlayUrl());
                    preloadTask.stop();
                    preloadTasks.remove(preloadTask);
                    break;
                }
            }
        }

    }

    private void addTask(PreloadTask task) {
        synchronized (lock) {
            preloadTasks.add(task);
        }

    }

    /**
     * Each task is stopped through the preload manager by its preload id rather than through
     * task.stop, and its listener is detached before the list is emptied.
     */
    public void stopAll() {
        synchronized (lock) {
            for (PreloadTask task : preloadTasks) {
                preloadManager.stopPreload(task.getPreloadId());
                task.setListener(null);
            }
            preloadTasks.clear();
        }

    }
}
