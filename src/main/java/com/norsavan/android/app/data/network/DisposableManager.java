/*
 * Keeps one process-wide CompositeDisposableWrap and groups subscriptions in it by a string key
 * built from the owning Context, ViewModel or Fragment. Callers add disposables under an owner,
 * then dispose that owner to dispose and remove every entry with the same key, leaving other
 * owners' entries in place. Each public call catches and prints any Exception, so a failure never
 * reaches the caller.
 */
package com.norsavan.android.app.data.network;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.Disposable;

public class DisposableManager {

    /**
     * Created lazily and replaced by getCompositeDisposable once it is disposed, so it is always
     * reached through that method.
     */
    private static CompositeDisposableWrap compositeDisposable;


    public static void add(Context key, Disposable disposable) {
        add(new DisposableWrap(createKey(key), disposable));
    }

    /**
     * Package name, a dot, the simple class name and hashCode are joined, so a Context in package
     * a.b of class MainActivity with hash 42 gives "a.b.MainActivity42"; instances with different
     * hash codes get separate keys.
     */
    public static String createKey(Context mContext) {
        return mContext.getPackageName() + "." + mContext.getClass().getSimpleName() + mContext.hashCode();
    }

    public static void dispose(Context key) {
        try {
            getCompositeDisposable().removeByKey(createKey(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static CompositeDisposableWrap getCompositeDisposable() {
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposableWrap();
        }
        return compositeDisposable;
    }

    public static void remove(DisposableWrap key) {
        try {
            getCompositeDisposable().remove(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void add(DisposableWrap key) {
        try {
            getCompositeDisposable().add(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String createKey(ViewModel mContext) {
        return "view_model." + mContext.getClass().getSimpleName() + mContext.hashCode();
    }

    public static String createKey(Fragment mContext) {
        return "fragment." + mContext.getClass().getSimpleName() + mContext.hashCode();
    }

    public static void dispose(ViewModel key) {
        try {
            getCompositeDisposable().removeByKey(createKey(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dispose(Fragment key) {
        try {
            getCompositeDisposable().removeByKey(createKey(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The key must equal the exact string that one of the createKey methods produced, or nothing
     * is removed.
     */
    public static void dispose(String key) {
        try {
            getCompositeDisposable().removeByKey(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DisposableManager() {
    }
}
