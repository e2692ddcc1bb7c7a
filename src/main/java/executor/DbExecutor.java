/*
 * Owns four executors and hands them out only as plain Executor, so callers can submit work but
 * cannot shut a pool down.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's executors: one disk thread (also Room's query executor), a small network pool, a
 * background pool, and the main thread.
 */
public class DbExecutor {
    /**
     * One thread, so disk tasks and Room queries run one at a time in submission order.
     */
    private final ExecutorService diskIO = Executors.newSingleThreadExecutor();
    /**
     * At most three network tasks run at once; the rest wait in the queue.
     */
    private final ExecutorService networkIO = Executors.newFixedThreadPool(3);
    /**
     * Adds a thread for each concurrent task and reuses idle threads.
     */
    private final ExecutorService background = Executors.newCachedThreadPool();
    private final MainThreadExecutor mainThread = new MainThreadExecutor();

    public Executor diskIO() {
        return diskIO;
    }

    public Executor networkIO() {
        return networkIO;
    }

    public Executor background() {
        return background;
    }

    public Executor mainThread() {
        return mainThread;
    }

    /** The executor Room runs its queries on. */
    public Executor getExecutor() {
        return diskIO;
    }

    /** Runs tasks on the main looper, in post order. */
    public static class MainThreadExecutor implements Executor {
        /**
         * Bound to the main looper when created, so the executor can be built on any thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }

        public void postDelayed(Runnable command, long delayMillis) {
            handler.postDelayed(command, delayMillis);
        }
    }
}
