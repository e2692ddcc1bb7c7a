/*
 * Holds an ordered list of PlaySession items and locks on that list for every access to it.
 * Registered PlaylistListener objects are notified after inserts, appends, range removals, resets
 * and clears, and the callbacks run while the lock is held. replaceModels, removeModelsAt and
 * setModelAt change the list without notifying anyone. Indexes past the end are ignored rather
 * than rejected. Listener registration itself takes no lock.
 */
package com.tencent.qcloud.tuiplayer.core;

import android.text.TextUtils;

import com.tencent.qcloud.tuiplayer.core.model.PlaySession;

import java.util.ArrayList;
import java.util.List;

public class PlaylistManager {

    private final List<PlaySession>      models    = new ArrayList<>();
    private final List<PlaylistListener> listeners = new ArrayList<>();

    public void insertModels(List<PlaySession> data, int index) {
        synchronized (models) {
            // An index equal to the size appends, and a larger one returns without notifying. A
            // negative index reaches addAll, which throws IndexOutOfBoundsException.
            if (index > models.size()) {
                return;
            }
            models.addAll(index, data);
            for (PlaylistListener listener : listeners) {
                listener.onModelsAdded(this);
            }
        }
    }

    public void replaceModels(List<PlaySession> models, int index) {
        synchronized (this.models) {
            final int size = this.models.size();
            // Overwrites up to data.size() items starting at index. For example, with size 5,
            // index 3 and 4 new items, end 7 is clipped to 5, items 3 and 4 are cleared, and all
            // four new items are inserted, so the list grows to 7. An index at or past the end
            // changes nothing.
            if (index < size) {
                final int end = index + models.size();
                this.models.subList(index, end > size ? size : end).clear();
                this.models.addAll(index, models);
            }
        }
    }

    public void setModels(List<PlaySession> models) {
        synchronized (this.models) {
            // clear() takes the same lock again, which Java allows because the lock is reentrant.
            // Listeners therefore hear onModelsCleared before onModelsReset.
            clear();
            this.models.addAll(models);
            for (PlaylistListener listener : listeners) {
                listener.onModelsReset(this);
            }
        }
    }

    public void removeRange(int start, int offset) {
        synchronized (models) {
            int end = start + offset;
            // subList 的结束下标不包含在内，可以等于列表长度
            if (start < models.size() && end <= models.size()) {
                models.subList(start, end).clear();
                for (PlaylistListener listener : listeners) {
                    listener.onModelsRemoved(this);
                }
            }
        }
    }

    public void removeModelsAt(List<Integer> select) {
        synchronized (models) {
            final int size = models.size();
            // Sessions are collected first so that removals do not shift the indexes still to be
            // read. For example, indexes [0, 2] on [a, b, c] remove a and c. Null, negative,
            // out-of-range and repeated indexes are skipped.
            List<PlaySession> removeModels = new ArrayList<>();
            for (int i = 0; i < select.size(); i++) {
                Integer index = select.get(i);
                if (index != null && index >= 0 && index < size) {
                    final PlaySession session = models.get(index);
                    if (session != null && !removeModels.contains(session)) {
                        removeModels.add(session);
                    }
                }
            }

            // removeAll drops every element equal to a chosen session, so a session that appears
            // twice in the list loses both copies even if only one index was selected.
            this.models.removeAll(removeModels);
        }
    }

    public void setModelAt(PlaySession data, int index) {
        synchronized (models) {
            // Removing and then adding at the same index replaces the item in place. An index at
            // or past the end is ignored.
            if (index < models.size()) {
                models.remove(index);
                models.add(index, data);
            }
        }
    }

    public void addModels(List<PlaySession> playerModels) {
        synchronized (models) {
            models.addAll(playerModels);
            for (PlaylistListener listener : listeners) {
                listener.onModelsAdded(this);
            }
        }
    }

    public int size() {
        synchronized (models) {
            return models.size();
        }
    }

    public void clear() {
        synchronized (models) {
            models.clear();
            for (PlaylistListener listener : listeners) {
                listener.onModelsCleared(this);
            }
        }
    }

    public PlaySession getModelAt(int index) {
        synchronized (models) {
            if (index >= models.size()) {
                return null;
            }
            return models.get(index);
        }
    }

    public void addListener(PlaylistListener playlistListener) {
        if (!listeners.contains(playlistListener)) {
            listeners.add(playlistListener);
        }
    }

    /**
     * The argument is compared against getPlayerId, the cache key. The search runs from the end, so the last match
     * wins.
     */
    public PlaySession findModelByFileId(String currentPlayId) {
        final int size = size();
        // Scans from the end. Each size and getModelAt call takes the lock separately, so the scan
        // as a whole is not atomic against concurrent changes.
        for (int i = size - 1; i >= 0; i--) {
            final PlaySession model = getModelAt(i);
            if (TextUtils.equals(model.getPlayerId(), currentPlayId)) {
                return model;
            }
        }
        return null;
    }
}
