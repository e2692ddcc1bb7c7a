/*
 * Retries a playback that found no view by going back through startPlayForSelect, which posts a
 * fresh PlayViewTask.
 */
package com.tencent.qcloud.tuiplayer.shortvideo.ui.view;

/**
 * Task to asynchronously retry view playback
 */
class RetryPlayTask implements Runnable {
    private final PlayViewTask playTask;

    public RetryPlayTask(PlayViewTask task) {
        playTask = task;
    }

    @Override
    public void run() {
        playTask.shortVideoView.startPlayForSelect(playTask.position);
    }
}
