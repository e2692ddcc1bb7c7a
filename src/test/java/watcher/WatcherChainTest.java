/*
 * Checks two watchers: a CompositeWatcher passes each event from a real hutool WatchMonitor to
 * every chained watcher in the order added, and a DelayWatcher, fed hand-made events, holds
 * creates for its delay and merges repeats for one file while passing modifies on at once.
 */
package watcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.hutool.core.io.watch.WatchMonitor;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import watch.WatchListener;

@RunWith(RobolectricTestRunner.class)
public class WatcherChainTest {

    /** Records "name:kind:file" for every event it gets. */
    static class Recorder extends EmptyWatcher {
        final String name;
        final List<String> seen;
        /**
         * Counted down on each create, so a test can wait for creates that arrive on another
         * thread.
         */
        final CountDownLatch created;

        Recorder(String name, List<String> seen, CountDownLatch created) {
            this.name = name;
            this.seen = seen;
            this.created = created;
        }

        @Override
        public void onCreate(WatchEvent<?> event, Path currentPath) {
            seen.add(name + ":create:" + event.context());
            created.countDown();
        }

        @Override
        public void onModify(WatchEvent<?> event, Path currentPath) {
            seen.add(name + ":modify:" + event.context());
        }
    }

    /**
     * A hand-made create event lets DelayWatcher be driven without touching the file system.
     */
    private static WatchEvent<Path> create(String file) {
        return new WatchEvent<Path>() {
            @Override public Kind<Path> kind() { return StandardWatchEventKinds.ENTRY_CREATE; }
            @Override public int count() { return 1; }
            @Override public Path context() { return Paths.get(file); }
        };
    }

    @Test
    public void chainedWatchersAllHearAFileCreatedInAWatchedFolder() throws Exception {
        Path dir = Files.createTempDirectory("watch");
        // Events arrive on the monitor's thread and after DelayWatcher's delay, so the list has to
        // take writes from other threads.
        List<String> seen = new CopyOnWriteArrayList<>();
        CountDownLatch created = new CountDownLatch(2);
        CompositeWatcher chain = CompositeWatcher.of(new Recorder("a", seen, created));
        assertSame(chain, chain.addChain(new Recorder("b", seen, created)));

        // createAll listens for every event kind on the folder; start runs the watch on its own
        // thread.
        WatchMonitor monitor = WatchMonitor.createAll(dir, chain);
        monitor.start();
        try {
            // Gives the monitor time to register the folder before the file appears; a file
            // written earlier could go unseen.
            Thread.sleep(300);
            Files.write(dir.resolve("episode.mp4"), new byte[0]);
            assertTrue("no create event", created.await(10, TimeUnit.SECONDS));
        } finally {
            monitor.close();
        }
        assertEquals("a:create:episode.mp4", seen.get(0));
        assertEquals("b:create:episode.mp4", seen.get(1));
    }

    @Test
    public void delayWatcherMergesRepeatedCreatesAndPassesOtherEventsStraightOn() throws Exception {
        List<String> seen = new CopyOnWriteArrayList<>();
        CountDownLatch created = new CountDownLatch(1);
        Recorder target = new Recorder("d", seen, created);
        DelayWatcher delayed = new DelayWatcher(target, 200);
        Path dir = Paths.get("/data");

        delayed.onCreate(create("a.txt"), dir);
        delayed.onCreate(create("a.txt"), dir);
        // onModify is handed a create-kind event, so DelayWatcher routes by the method called, not
        // by the event's kind.
        delayed.onModify(create("a.txt"), dir);
        assertEquals(List.of("d:modify:a.txt"), seen);
        assertTrue(created.await(5, TimeUnit.SECONDS));
        // 300 ms is past the 200 ms delay, so a second create, had the two not been merged, would
        // be in the list by now.
        Thread.sleep(300);
        assertEquals(List.of("d:modify:a.txt", "d:create:a.txt"), seen);
        assertTrue(delayed.pendingPaths.isEmpty());

        // no delay forwards at once; a DelayWatcher is never wrapped in another
        new DelayWatcher(target, 0).onCreate(create("b.txt"), dir);
        assertEquals("d:create:b.txt", seen.get(2));
        try {
            new DelayWatcher(delayed, 10);
            fail("nested DelayWatcher accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
