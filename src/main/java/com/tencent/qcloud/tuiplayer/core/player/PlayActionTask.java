/*
 * Wraps a Runnable so it can be run under a private lock and then marked as executed. runOnce runs
 * the action on every call, while runIfPending skips it once a run has completed. The no-argument
 * constructor supplies an empty action.
 */
package com.tencent.qcloud.tuiplayer.core.player;

import androidx.annotation.NonNull;

public class PlayActionTask {

    private final Runnable action;
    private final Object lock = new Object();
    private boolean executed = false;


    public PlayActionTask(@NonNull Runnable action) {
        this.action = action;
    }

    public PlayActionTask() {
        this.action = new Runnable() {
            @Override
            public void run() {

            }
        };
    }

    public void runOnce() {
        synchronized (lock) {
            action.run();
            executed = true;
        }
    }

    /**
     * If the action throws, executed stays false, so a later call tries the action again.
     */
    public void runIfPending() {
        if (!executed) {
            runOnce();
        }
    }


}
