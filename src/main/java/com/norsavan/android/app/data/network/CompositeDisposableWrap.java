package com.norsavan.android.app.data.network;

import io.reactivex.annotations.NonNull;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Container of DisposableWrap entries that can be disposed as a group or removed by key; once
 * disposed, every later add disposes its argument instead of keeping it.
 */
public class CompositeDisposableWrap implements Disposable {

    /**
     * Null until the first add or after clear/dispose; the varargs and Iterable constructors start
     * it as a copy-on-write list so iteration in removeByKey tolerates concurrent removal.
     */
    public List<DisposableWrap> resources;

    /**
     * Volatile so the unsynchronized fast-path checks see a dispose done on another thread; each
     * check is repeated under the lock before acting.
     */
    public volatile boolean disposed;

    public CompositeDisposableWrap() {
    }

    /**
     * Constructs a Composite disposable with an initial array of disposables.
     *
     * @param resources the array of disposables to start with
     */
    public CompositeDisposableWrap(@NonNull DisposableWrap... resources) {
        ObjectHelper.requireNonNull(resources, "resources is null");
        this.resources = new CopyOnWriteArrayList<>();
        for (DisposableWrap resource : resources) {
            ObjectHelper.requireNonNull(resource, "Disposable item is null");
            this.resources.add(resource);
        }
    }

    /**
     * Constructs a Composite disposable with an initial sequence of disposables.
     *
     * @param resources the sequence of disposables to start with
     */
    public CompositeDisposableWrap(@NonNull Iterable<? extends DisposableWrap> resources) {
        ObjectHelper.requireNonNull(resources, "resources is null");
        this.resources = new CopyOnWriteArrayList<>();
        for (DisposableWrap resource : resources) {
            ObjectHelper.requireNonNull(resource, "Disposable item is null");
            this.resources.add(resource);
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<DisposableWrap> set;
        // The list is detached under the lock but disposed outside it, so a slow or re-entrant
        // dispose cannot hold the monitor.
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = resources;
            resources = null;
        }
        dispose(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Adds a disposable to this container or disposes it if the container has been disposed
     *
     * @param disposable the disposable to add, not null
     * @return true if successful, false if this composite has ben disposed
     */
    public boolean add(@NonNull DisposableWrap disposable) {
        ObjectHelper.requireNonNull(disposable, "d is null");
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    List<DisposableWrap> set = this.resources;
                    // The no-arg constructor and clear leave the list null, so it is created
                    // lazily here.
                    if (set == null) {
                        set = new CopyOnWriteArrayList<>();
                        this.resources = set;
                    }

                    set.add(disposable);
                    return true;
                }
            }
        }

        // Reached only when the container is already disposed; the argument is disposed so it
        // never leaks.
        disposable.dispose();
        return false;
    }

    /**
     * Adds all disposables into this container or disposes them all if the container has been disposed
     *
     * @param disposables the array of disposables to add, not null, the array and its items not null
     * @return true if successful, false if this composite has been disposed
     */
    public boolean addAll(@NonNull DisposableWrap... disposables) {
        ObjectHelper.requireNonNull(disposables, "ds is null");
        if (!this.disposed) {
            synchronized(this) {
                if (!this.disposed) {
                    List<DisposableWrap> set = this.resources;
                    if (set == null) {
                        set = new CopyOnWriteArrayList<>();
                        this.resources = set;
                    }

                    DisposableWrap[] array = disposables;
                    int length = disposables.length;

                    for (int i = 0; i < length; ++i) {
                        DisposableWrap d = array[i];
                        // A null item throws partway through, leaving the earlier items already
                        // added.
                        ObjectHelper.requireNonNull(d, "d is null");
                        set.add(d);
                    }

                    return true;
                }
            }
        }

        // Same as add: on a disposed container every item is disposed rather than stored.
        DisposableWrap[] array = disposables;
        int length = disposables.length;

        for (int i = 0; i < length; ++i) {
            DisposableWrap d = array[i];
            d.dispose();
        }

        return false;
    }

    /**
     * Removes and disposes the given disposable if it is part of this
     * container.
     *
     * @param disposable the disposable to remove and dispose, not null
     * @return true if the operation was successful
     */
    public boolean remove(@NonNull DisposableWrap disposable) {
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    /**
     * Removes (but does not dispose) the given disposable if it is part of this
     * container.
     *
     * @param disposable the disposable to remove, not null
     * @return true if the operation was successful
     */
    public boolean delete(@NonNull DisposableWrap disposable) {
        ObjectHelper.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<DisposableWrap> set = resources;
            // Removal uses DisposableWrap.equals, which matches on key and id, not on identity.
            if (set == null || !set.remove(disposable)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes and disposes every contained disposable registered under the given key.
     *
     * @param keyPackageName the key the disposables were registered with
     */
    public void removeByKey(String keyPackageName) {
        // Reads the field without the lock; the copy-on-write list gives a snapshot, and each
        // match goes through remove so it is disposed once. Entries with a null key throw here.
        List<DisposableWrap> resources = this.resources;
        if (resources != null) {
            for (DisposableWrap resourcesDisposable : resources) {
                if (resourcesDisposable.key.equals(keyPackageName)) {
                    remove(resourcesDisposable);
                }
            }
        }
    }

    /**
     * Removes and disposes all contained disposables without disposing this container.
     */
    public void clear() {
        // Unlike dispose, this leaves the container usable: the next add creates a fresh list.
        if (disposed) {
            return;
        }
        List<DisposableWrap> set;
        synchronized (this) {
            if (disposed) {
                return;
            }

            set = resources;
            resources = null;
        }

        dispose(set);
    }

    /**
     * Dispose the contents of the list by suppressing non-fatal
     * Throwables till the end.
     *
     * @param set the list to dispose elements of
     */
    public void dispose(List<DisposableWrap> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        // Every element is disposed even if earlier ones throw; fatal errors rethrow at once, one
        // non-fatal error is rethrown alone, several are wrapped in a CompositeException.
        for (Object o : set) {
            DisposableWrap d = (DisposableWrap) o;
            try {
                d.dispose();
            } catch (Throwable ex) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new CopyOnWriteArrayList<>();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
