package watch;

import cn.hutool.core.io.watch.Watcher;

/**
 * Listener for file-system watch events (create, modify, delete, overflow). It is hutool's
 * Watcher, so a listener can be handed straight to hutool's WatchMonitor.
 */
public interface WatchListener extends Watcher {
}
