/*
 * Implements all four WatchListener callbacks as no-ops, so events passed to it are discarded; it
 * can serve as a listener that ignores events.
 */
package watcher;

import java.nio.file.Path;
import java.nio.file.WatchEvent;

import watch.WatchListener;

public class EmptyWatcher implements WatchListener {
    @Override
    public void onCreate(WatchEvent<?> event, Path currentPath) {

    }

    @Override
    public void onModify(WatchEvent<?> event, Path currentPath) {

    }

    @Override
    public void onDelete(WatchEvent<?> event, Path currentPath) {

    }

    @Override
    public void onOverflow(WatchEvent<?> event, Path currentPath) {

    }
}
