/*
 * Binds and starts the player on the page at one position when the owning TUIShortVideoView's
 * message queue runs it, then pre-renders the neighbouring pages and reports the page change to
 * the listener. It reads and writes the view's package-private state (mLastPosition,
 * mPlayerManager, mVodStrategy, mListener). When no view exists yet for the position, it hands
 * itself to the adapter wrapped in a RetryPlayTask.
 */
package com.tencent.qcloud.tuiplayer.shortvideo.ui.view;

import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIBaseVideoView;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

/**
 * Asynchronous view playback task
 */
class PlayViewTask implements Runnable {
    private static final String TAG = "TUIShortVideoView";

    final TUIShortVideoView shortVideoView;
    final int                       position;

    PlayViewTask(TUIShortVideoView shortVideoView, int position) {
        this.shortVideoView = shortVideoView;
        this.position = position;
    }

    @Override
    public void run() {
        TUIBaseVideoView itemView = shortVideoView.findVideoViewByPos(position);
        if (itemView != null) {
            // True when moving to an earlier page, e.g. last 5 and position 4; used only in the
            // log.
            boolean isUpDirection = shortVideoView.mLastPosition > position;
            TUIPlayerLog.v(TAG, "start bind and play view " + position + ", isUpDirection:" + isUpDirection);
            shortVideoView.mPlayerManager.bindVideoView(itemView);
            shortVideoView.handlePlayerLoopMode(itemView);
            shortVideoView.mPlayerManager.startCurrent();
            if (shortVideoView.mListener != null) {
                shortVideoView.mListener.onPageChanged(position, itemView.getVideoModel());
            }
            // Pre-renders the next page; past the last item findVideoViewByPos returns null and
            // nothing happens.
            shortVideoView.handleViewRender(position + 1);
            if (shortVideoView.mVodStrategy.isRetainPreVod()) {
                final int prePos = position - 1;
                if (prePos >= 0) {
                    shortVideoView.handleViewRender(prePos);
                }
            }
            // Recorded last, so isUpDirection above compares against the previously played page.
            shortVideoView.mLastPosition = position;
        } else {
            TUIPlayerLog.w(TAG, "itemView is null, position " + position + ",add view task to retry");
            shortVideoView.mAdapter.addViewTask(position, new RetryPlayTask(this));
        }
        TUIPlayerLog.v(TAG, "startPlayForSelect end, position" + position);
    }
}
