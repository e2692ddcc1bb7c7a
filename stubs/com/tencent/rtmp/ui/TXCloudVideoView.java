// Stand-in for the Tencent LiteAV SDK (not the SDK): a plain FrameLayout holding the render view it is given.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private TextureView videoView;
    private Surface surface;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The SurfaceView is ignored here; the SDK renders into it.
     */
    public TXCloudVideoView(SurfaceView surfaceView) {
        super(surfaceView.getContext());
    }

    public TXCloudVideoView(Context context, Surface surface) {
        super(context);
        this.surface = surface;
    }

    public TXCloudVideoView(Context context, AttributeSet attrs, SurfaceView surfaceView) {
        super(context, attrs);
    }

    public void addVideoView(TextureView view) {
        removeVideoView();
        videoView = view;
        addView(view);
    }

    public void removeVideoView() {
        if (videoView != null) {
            removeView(videoView);
            videoView = null;
        }
    }

    public Surface getSurface() {
        return surface;
    }

    public void onDestroy() {
        removeVideoView();
    }
}
