/*
 * Holds the view type, free data and one observer. setExtInfoAndNotify pushes a change to the
 * observer, while setExtInfo stores without telling anyone. clone gives a shallow copy that has no
 * observer.
 */
package com.tencent.qcloud.tuiplayer.core.api.model;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tuiplayer.core.model.ITUISourceObserver;

/**
 * Base of every item the player lists hold. extViewType picks the item view, and extInfo is free
 * business data that the attached view is told about when it changes.
 */
public class TUIPlaySource implements Cloneable {
    private int extViewType;
    private Object extInfo;
    /**
     * At most one observer is kept; attaching another replaces it.
     */
    private ITUISourceObserver observer;

    public int getExtViewType() {
        return extViewType;
    }

    public void setExtViewType(int extViewType) {
        this.extViewType = extViewType;
    }

    public Object getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(Object extInfo) {
        this.extInfo = extInfo;
    }

    /**
     * The value is stored before the observer is called, so the observer reads the new value from
     * the source.
     */
    public void setExtInfoAndNotify(Object extInfo) {
        this.extInfo = extInfo;
        if (observer != null) {
            observer.onExtInfoChanged(this);
        }
    }

    /** The view showing this source; null detaches it. */
    public void attachView(ITUISourceObserver observer) {
        this.observer = observer;
    }

    @NonNull
    @Override
    public TUIPlaySource clone() {
        try {
            TUIPlaySource copy = (TUIPlaySource) super.clone();
            // A copy starts detached, so notifications about it never reach the view of the
            // original.
            copy.observer = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            // Not reachable while this class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
