/*
 * Wraps another WatchListener and delays create events; modify, delete and overflow events pass
 * straight through. A create event records its full path in pendingPaths and starts a task that
 * sleeps for delayMillis. The task then removes the path and forwards the event. Any further
 * create for the same path while it is pending is dropped, so a burst of creates becomes one
 * delayed call.
 */
package watcher;

import cn.hutool.core.collection.ConcurrentHashSet;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.WatchEvent;
import java.util.Set;

import watch.WatchListener;

import dagger.internal.Preconditions;

import thread.Threads;

/**
 * @Desp 延迟事件
 */
public class DelayWatcher implements WatchListener {

    public final WatchListener delegate;
    /**
     * 延时毫秒
     */
    public final long delayMillis;
    /**
     * 存放文件路径，避免产生重复的事件
     */
    public final Set<Path> pendingPaths = new ConcurrentHashSet<>();

    public DelayWatcher(WatchListener delegate, long delayMillis) {
        Preconditions.checkNotNull(delegate);
        // A DelayWatcher cannot wrap another DelayWatcher, which rules out stacked delays.
        if (delegate instanceof DelayWatcher) {
            throw new IllegalArgumentException("Watcher must not be a DelayWatcher");
        }
        this.delegate = delegate;
        this.delayMillis = delayMillis;
    }

    @Override
    public void onCreate(WatchEvent<?> event, Path currentPath) {
        // A zero or negative delay disables the delay, and the event is forwarded at once.
        if (delayMillis < 1) {
            delegate.onCreate(event, currentPath);
        } else {
            enqueue(event, currentPath);
        }
    }

    public final void enqueue(WatchEvent<?> event, Path currentPath) {
        // The key joins the watched directory with the event's relative name. For example, dir
        // /data and context a.txt give /data/a.txt.
        Path path = Paths.get(currentPath.toString(), event.context().toString());
        // The event that arrives first is the one delivered; a duplicate arriving during the delay
        // is discarded.
        if (pendingPaths.contains(path)) {
            return;
        }
        pendingPaths.add(path);
        scheduleDispatch(event, currentPath);
    }

    @Override
    public void onModify(WatchEvent<?> event, Path currentPath) {
        delegate.onModify(event, currentPath);
    }

    @Override
    public void onDelete(WatchEvent<?> event, Path currentPath) {
        delegate.onDelete(event, currentPath);
    }

    @Override
    public void onOverflow(WatchEvent<?> event, Path currentPath) {
        delegate.onOverflow(event, currentPath);
    }

    /**
     * 异步调用
     */
    public final void scheduleDispatch(WatchEvent<?> event, Path currentPath) {
        // The sleep happens inside the task given to Threads.execute, not in enqueue.
        Threads.execute(() -> dispatchDelayed(currentPath, event));
    }

    private void dispatchDelayed(Path currentPath, WatchEvent<?> event) {
        Threads.sleep(delayMillis);
        // The path is removed before the event is forwarded, so a create that arrives while the
        // delegate is running starts a new delay.
        pendingPaths.remove(Paths.get(currentPath.toString(), event.context().toString()));
        delegate.onCreate(event, currentPath);
    }
}
