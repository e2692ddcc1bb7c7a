/*
 * Combines several WatchListeners into one listener. Each of the four event callbacks passes the
 * same event and path to every member in list order. Members come from the constructor or the of
 * factory and can be appended with addChain. If a member throws, the members after it in the list
 * do not receive that event.
 */
package watcher;

import cn.hutool.core.collection.CollUtil;

import java.nio.file.Path;
import java.nio.file.WatchEvent;
import java.util.Iterator;
import java.util.List;

import watch.WatchListener;

import lang.Chainable;

/**
 * @Desp 聚合的Watcher，可以将多个Watcher当成一个整体操作
 */
public class CompositeWatcher implements WatchListener, Chainable<WatchListener, CompositeWatcher> {

    public final List<WatchListener> watchers;

    public CompositeWatcher(WatchListener... watchers) {
        // The varargs array is copied into a growable list so addChain can append later; an empty
        // call makes an empty list, and events then go nowhere.
        this.watchers = CollUtil.newArrayList(watchers);
    }

    @Override
    public void onCreate(WatchEvent<?> event, Path currentPath) {
        for (WatchListener watcher : watchers) {
            watcher.onCreate(event, currentPath);
        }
    }

    @Override
    public void onModify(WatchEvent<?> event, Path currentPath) {
        for (WatchListener watcher : watchers) {
            watcher.onModify(event, currentPath);
        }
    }

    @Override
    public void onDelete(WatchEvent<?> event, Path currentPath) {
        for (WatchListener watcher : watchers) {
            watcher.onDelete(event, currentPath);
        }
    }

    @Override
    public void onOverflow(WatchEvent<?> event, Path currentPath) {
        for (WatchListener watcher : watchers) {
            watcher.onOverflow(event, currentPath);
        }
    }

    public static CompositeWatcher of(WatchListener... watchers) {
        return new CompositeWatcher(watchers);
    }

    @Override
    public CompositeWatcher addChain(WatchListener element) {
        // Returns this so calls can be chained.
        watchers.add(element);
        return this;
    }

    @Override
    public Iterator<WatchListener> iterator() {
        // The iterator walks the live list, so it sees members added before iteration starts.
        return watchers.iterator();
    }
}
