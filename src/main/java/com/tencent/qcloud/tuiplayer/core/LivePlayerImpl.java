/*
 * Adds no behavior to LivePlayerDelegate; it only passes the context to that class's constructor.
 */
package com.tencent.qcloud.tuiplayer.core;

import android.content.Context;

/**
 * The live player the list's player pool builds.
 */
public class LivePlayerImpl extends LivePlayerDelegate {
    public LivePlayerImpl(Context context) {
        super(context);
    }
}
