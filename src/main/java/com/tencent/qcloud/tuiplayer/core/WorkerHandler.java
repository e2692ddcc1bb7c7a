/*
 * A Handler bound to its own HandlerThread. createWithName starts the thread before building the
 * handler, so the looper exists when the handler is created. quit removes every pending callback
 * and message of this handler, then calls quitSafely on the thread.
 */
package com.tencent.qcloud.tuiplayer.core;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 运行在独立 HandlerThread 上的 Handler 对象，可以被及时销毁
 */
public class WorkerHandler extends Handler {
    private final HandlerThread thread;

    public WorkerHandler(HandlerThread thread) {
        // The thread must already be started, because getLooper returns null for a thread that has
        // not been started.
        super(thread.getLooper());
        this.thread = thread;
    }

    public static WorkerHandler createWithName(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new WorkerHandler(thread);
    }
    
    public void quit() {
        // Passing null removes all of this handler's callbacks and messages before the looper is
        // asked to quit.
        removeCallbacksAndMessages(null);
        thread.quitSafely();
    }
}
