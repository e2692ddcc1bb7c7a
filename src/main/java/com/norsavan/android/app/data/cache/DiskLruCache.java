/*
 * Wraps OkHttp's internal disk cache one-to-one. Each method hands its call to the wrapped
 * instance and turns OkHttp's Snapshot and Editor into the small classes below. Open an entry with
 * get for reading or edit for writing. Close a Snapshot once its sources are read, and end an
 * Editor with commit or abort.
 */
package com.norsavan.android.app.data.cache;

import java.io.File;
import java.io.IOException;

import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.io.FileSystem;
import okio.Sink;
import okio.Source;

/**
 * OkHttp's disk LRU cache in the form DiskCache uses (a static create, Editor, get,
 * getSource and close), over the one OkHttp 4 ships.
 */
public final class DiskLruCache {
    private final okhttp3.internal.cache.DiskLruCache cache;

    private DiskLruCache(okhttp3.internal.cache.DiskLruCache cache) {
        this.cache = cache;
    }

    public static DiskLruCache create(FileSystem fileSystem, File directory, int appVersion, int valueCount, long maxSize) {
        // Uses OkHttp's shared TaskRunner for background cleanup, so callers pass no executor.
        return new DiskLruCache(new okhttp3.internal.cache.DiskLruCache(
                fileSystem, directory, appVersion, valueCount, maxSize, TaskRunner.INSTANCE));
    }

    public Snapshot get(String key) throws IOException {
        okhttp3.internal.cache.DiskLruCache.Snapshot snapshot = cache.get(key);
        // Null when the key has no readable entry; the null is passed on, never wrapped.
        return snapshot == null ? null : new Snapshot(snapshot);
    }

    public Editor edit(String key) throws IOException {
        okhttp3.internal.cache.DiskLruCache.Editor editor = cache.edit(key);
        // Null when the entry is already being edited, so at most one Editor per key exists at a
        // time.
        return editor == null ? null : new Editor(editor);
    }

    public boolean remove(String key) throws IOException {
        return cache.remove(key);
    }

    /** An entry's values, read through getSource(index). */
    public static final class Snapshot {
        private final okhttp3.internal.cache.DiskLruCache.Snapshot snapshot;

        Snapshot(okhttp3.internal.cache.DiskLruCache.Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        public Source getSource(int index) {
            return snapshot.getSource(index);
        }

        public void close() {
            snapshot.close();
        }
    }

    /** Writes one entry: newSink(index) for each value, then commit() or abort(). */
    public static final class Editor {
        private final okhttp3.internal.cache.DiskLruCache.Editor editor;

        Editor(okhttp3.internal.cache.DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        public Sink newSink(int index) {
            return editor.newSink(index);
        }

        /**
         * Makes the written values visible to later get calls.
         */
        public void commit() throws IOException {
            editor.commit();
        }

        public void abort() throws IOException {
            editor.abort();
        }
    }
}
