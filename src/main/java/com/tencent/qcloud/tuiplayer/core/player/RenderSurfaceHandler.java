/*
 * Passes the render view's Surface to a consumer. This happens once at construction if the view
 * already has a surface, and again each time onSurfaceAvailable fires. The constructor does not
 * register this object with the view, so the view calls it back only after the caller registers
 * it. unbind removes it from the view. Texture-update callbacks are ignored.
 */
package com.tencent.qcloud.tuiplayer.core.player;

import android.view.Surface;

import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVideoRenderView;

public class RenderSurfaceHandler implements TUIVideoRenderView.TUIRenderViewListener {

    public interface SurfaceUpdateListener {
        void setSurface(Surface surface);
    }

    private SurfaceUpdateListener surfaceConsumer;

    private final TUIVideoRenderView renderView;

    public RenderSurfaceHandler(SurfaceUpdateListener consumer, TUIVideoRenderView view) {
        this.renderView = view;
        this.surfaceConsumer = consumer;
        // At setup, a null surface is skipped so the consumer is not handed null. pushSurface
        // makes no such check.
        if(view.getSurface()!=null){
         surfaceConsumer.setSurface(view.getSurface());
        }
    }


    private void pushSurface() {
        Surface surface = renderView.getSurface();
        surfaceConsumer.setSurface(surface);
    }



    @Override
    public void onSurfaceAvailable(int width, int height) {
        pushSurface();
    }





    @Override
    public void onSurfaceTextureUpdated() {
    }



    /**
     * After unbind, the view stops calling this object, so later surfaces no longer reach the
     * consumer. The consumer reference is still held.
     */
    public void unbind() {
        if (renderView != null) {
            renderView.removeListener(this);
        }
    }
}
