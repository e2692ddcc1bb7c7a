/*
 * Runs a producer–consumer preload pipeline. A producer on a small executor loops while running is
 * set, and waits on one lock and condition until three things hold: the scheduler has a task,
 * fewer tasks are counted than the limiter allows, and paused is false. It then hands the task to
 * a separate fixed pool sized from that limit. Start and error callbacks are re-posted to a
 * dedicated worker thread, which drops the task from the scheduler and signals to free a slot.
 * startAllPreload must run first to clear paused and launch the producer. After stopAllPreload,
 * startAllPreload returns without doing anything.
 */
package com.tencent.qcloud.tuiplayer.core;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.player.PlayerObservable;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.rtmp.downloader.TXVodPreloadManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PreloadQueue implements PreloadListener, Runnable, VodConfigListener {

    /**
     * Hosts the producer; startAllPreload replaces it with a new pool if it finds it shut down.
     */
    private ExecutorService    executor  = Executors.newFixedThreadPool(2);

    private final Lock          lock      = new ReentrantLock();

    private final Condition     condition = lock.newCondition();

    private volatile boolean   running   = false;

    /**
     * Starts true, so the producer dispatches nothing until startAllPreload clears it.
     */
    private volatile boolean   paused    = true;

    /**
     * Once set by stopAllPreload, startAllPreload returns at once; nothing in this class clears
     * it.
     */
    private boolean            stopped   = false;

    /**
     * Serializes preload callbacks onto their own thread; stopAllPreload quits it.
     */
    private final WorkerHandler taskQueue = WorkerHandler.createWithName("TUIPreloadQueue");

    private PreloadListener listener;

    private final ThreadPoolExecutor preloadExecutor;

    private final PreloadProcessor scheduler;

    private final PlayEventDispatcher playerPool;

    private final ProgressiveCondition limiter;

    private final PreloadDataProducer producer;

    public PreloadQueue(int count, TXVodPreloadManager vodPreloadManager,
            LiveConfigChangeEvent strategy,
            PlaylistManager playerModelManager) {
        // The cast lets run() change the core pool size later.
        preloadExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(count);
        playerPool = new PlayEventDispatcher();
        limiter = new ProgressiveCondition(count);
        playerPool.addCondition(limiter);
        limiter.addAction(this);
        producer = new PreloadDataProducer(this);
        strategy.addVodConfigListener(this);
        scheduler = new PreloadProcessor(playerModelManager, vodPreloadManager, strategy, this);
    }

    @Override
    public void onVodConfigChanged(LiveConfigChangeEvent strategy) {
        // A negative count is clamped, e.g. -2 is passed to the limiter as 0.
        int mPreloadCount = strategy.getVodStrategy().getPreloadConcurrentCount();
        if (mPreloadCount < 0) {
            mPreloadCount = 0;
        }
        limiter.updatePreloadCount(mPreloadCount);
        int mediaType = strategy.getVodStrategy().getMediaType();
        scheduler.setMediaType(mediaType);
    }

    // 并发数变化后调整预加载线程池大小
    @Override
    public void run() {
        lock.lock();
        // Resizing and signaling under the lock lets a producer in its capacity wait re-read the
        // limit at once, not after its 100 ms timeout.
        preloadExecutor.setCorePoolSize(limiter.getPreloadCount());
        condition.signalAll();
        lock.unlock();
    }

    public void startAllPreload(int index) {
        if (stopped) {
            return;
        }
        // Set before the producer is submitted, so its first loop check sees running as true
        // instead of exiting at once.
        running = true;
        paused = false;
        scheduler.preloadNext(index, limiter.getPreloadCount());
        if (executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(2);
        }
        if (!producer.isRunning()) {
            executor.execute(producer);
        }
        // Wakes a producer already waiting so it sees the new tasks and the cleared pause flag.
        lock.lock();
        condition.signalAll();
        TUIPlayerLog.w("TUIPreloadCore", "TUIPreloadQueue", "startAllPreload, signal producer");
        lock.unlock();
    }

    public void stopAllPreload() {
        // Order matters: stopped blocks restarts and the callback thread is quit. Then running is
        // cleared under the lock and waiters are woken, so the producer leaves its loop before the
        // executors are interrupted.
        stopped = true;
        taskQueue.quit();
        lock.lock();
        running = false;
        condition.signalAll();
        lock.unlock();
        playerPool.clearConditions();
        executor.shutdownNow();
        preloadExecutor.shutdownNow();
        listener = null;
        scheduler.stopAll();
    }

    /**
     * Only calls the scheduler's stopPreload for this key; nothing new is queued.
     */
    public void preload(String playKey) {
        scheduler.stopPreload(playKey);
    }

    public void resumeAll() {
        lock.lock();
        paused = true;
        condition.signalAll();
        lock.unlock();
    }

    public void addPlayerObserver(PlayerObservable observable) {
        playerPool.setPlayer(observable);
    }

    @Override
    public void onGlobalResolutionChanged(long preferredResolution) {

    }

    /**
     * The video info is stored on the task's model on the callback thread before the listener is
     * told, so the listener sees the updated model.
     */
    @Override
    public void onPreloadComplete(PreloadTask preloadTask, final String playKey, final String url, final TUIFileVideoInfo videoInfo) {
        final PreloadTask task = preloadTask;
        taskQueue.post(new Runnable() {
            @Override
            public void run() {
                task.getModel().setFileVideoInfo(videoInfo);
                if (listener != null) {
                    listener.onPreloadComplete(task, playKey, url, videoInfo);
                }
            }
        });
    }

    /**
     * Removing the failed task frees a slot in the producer's capacity count, and the signal wakes
     * the producer.
     */
    @Override
    public void onPreloadError(PreloadTask preloadTask, final int errorCode, final String errorMsg) {
        final PreloadTask task = preloadTask;
        taskQueue.post(new Runnable() {

            @Override
            public void run() {
                lock.lock();
                scheduler.removeTask(task);
                condition.signalAll();
                lock.unlock();
                if (listener != null) {
                    listener.onPreloadError(task, errorCode, errorMsg);
                }
                TUIPlayerLog.e("TUIPreloadCore", "TUIPreloadQueue",
                        "preload error:" + task.getModel().getPlayerId() + ",errorCode:" + errorCode
                                + ",errorMsg:" + errorMsg);
            }
        });
    }

    /**
     * A started task is removed from the scheduler the same way, so the capacity check stops
     * counting it.
     */
    @Override
    public void onPreloadStart(PreloadTask preloadTask) {
        final PreloadTask task = preloadTask;
        taskQueue.post(new Runnable() {
            @Override
            public void run() {
                lock.lock();
                scheduler.removeTask(task);
                condition.signalAll();
                lock.unlock();
                if (listener != null) {
                    listener.onPreloadStart(task);
                }
                TUIPlayerLog.v("TUIPreloadCore", "TUIPreloadQueue",
                        "preload done:" + task.getModel().getPlayerId());
            }
        });
    }

    /**
     * Reads the queue's private fields directly; every wait happens while holding queue.lock.
     */
    public static class PreloadDataProducer implements Runnable {
        private final PreloadQueue queue;
        private boolean            running = false;

        public PreloadDataProducer(PreloadQueue queue) {
            this.queue = queue;
        }

        /**
         * A null pick, or a task whose completeIfPreloaded returns true, is skipped; only the
         * remaining tasks go to the preload pool.
         */
        private void preloadNext() {
            PreloadTask task = queue.scheduler.pickNext();
            if (task == null || task.completeIfPreloaded()) {
                return;
            }
            queue.preloadExecutor.execute(task.createPreloadTask());
        }

        @Override
        public void run() {
            // Marks this producer thread alive for isRunning, separate from the queue's own
            // running flag.
            running = true;
            while (queue.running) {
                try {
                    queue.lock.lock();
                    // Each wait is capped at 100 ms so flags changed without a signal are still
                    // seen; a break leaves only this wait, not the outer loop.
                    while (!queue.scheduler.hasNext()) {
                        TUIPlayerLog.w("TUIPreloadCore", "TUIPreloadQueue",
                                "PreloadDataProducer preload done, wait new data add in");
                        if (!queue.running) {
                            break;
                        }
                        queue.condition.await(100, TimeUnit.MILLISECONDS);
                    }

                    // Capacity wait: with a limit of 3 and 3 counted tasks, it waits until a start
                    // or error callback removes one.
                    while (queue.scheduler.getTaskCount() >= queue.limiter.getPreloadCount()) {
                        TUIPlayerLog.w("TUIPreloadCore", "TUIPreloadQueue",
                                "PreloadDataProducer runningCount is full, wait data consume");
                        if (!queue.running) {
                            break;
                        }
                        queue.condition.await(100, TimeUnit.MILLISECONDS);
                    }

                    while (queue.paused) {
                        TUIPlayerLog.e("TUIPreloadCore", "TUIPreloadQueue",
                                "PreloadDataProducer is in pause status");
                        if (!queue.running) {
                            break;
                        }
                        queue.condition.await(100, TimeUnit.MILLISECONDS);
                    }
                    preloadNext();
                    queue.condition.signalAll();
                } catch (InterruptedException e) {
                    // An interrupted await, for example from shutdownNow, is logged; the outer
                    // loop then re-checks running.
                    TUIPlayerLog.e("TUIPreloadCore", "TUIPreloadQueue",
                            "PreloadDataProducer preload error, and retry next time:" + e);
                } finally {
                    // lock() is the first statement in the try, so this unlock pairs with it on
                    // every pass.
                    queue.lock.unlock();
                }
            }
            finish();
            running = false;
        }

        private void finish() {
            queue.scheduler.stopAll();
        }

        public boolean isRunning() {
            return running;
        }
    }
}
