/*
 * Pairs an RxJava Disposable with a grouping key and a per-instance id, forwarding dispose and
 * isDisposed to it; equality uses both key and id, so list removal picks out exactly one wrap.
 */
package com.norsavan.android.app.data.network;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

public class DisposableWrap implements Disposable {

    public String key;
    public String id;
    public Disposable disposable;

    public DisposableWrap(String keyPackageName, Disposable disposable) {
        this.key = keyPackageName;
        this.disposable = disposable;
        // Prefixing nanoTime to the key makes two wraps sharing one key still differ in equals.
        id = System.nanoTime() + keyPackageName;
    }


    @Override
    public void dispose() {
        // A Throwable from the inner dispose is printed here, not rethrown.
        try {
            disposable.dispose();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DisposableWrap that = (DisposableWrap) o;
        return Objects.equals(key, that.key) && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }
}
