/*
 * Generic contract for managing layers of type T: adding, removing one or all, and finding a
 * layer's index.
 */
package com.tencent.qcloud.tuiplayer.core.api.ui.view;

public interface ITUILayerManager<T extends ITUILayer> {
    void addLayer(T layer);

    void removeLayer(T layer);

    void removeAllLayer();

    int indexOfLayer(T layer);
}
