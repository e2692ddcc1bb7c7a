/*
 * Draws YUV frames through a GL program. uploadYuv hands a buffer to the upload helper with the
 * subclass's pixel format, and the helper fills two texture slots. draw then renders slot 0, while
 * bindUvTexture binds slot 1 to the shader's uvTexture uniform on texture unit 1. initUniforms
 * must run before bindUvTexture so that the uniform location is known. A change of frame size
 * frees both textures before the next upload, and release frees them before the base filter is
 * released.
 */
package com.tencent.liteav.videobase.yuv;

import android.opengl.GLES20;

import com.tencent.liteav.videobase.filter.GlFilter;
import com.tencent.liteav.videobase.base.GLConstants;
import com.tencent.liteav.videobase.frame.FrameSpec;
import com.tencent.liteav.videobase.frame.VideoFrame;
import com.tencent.liteav.videobase.utils.OpenGlUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.Arrays;

/**
 * YUV 数据绘制基类
 *
 * 将 YUV 数据上传到纹理，并使用 GlFilter 完成绘制
 */
public abstract class YuvFilter extends GlFilter {
    /**
     * Slot 0 is what draw renders and slot 1 is bound as uvTexture. Both start at -1, and
     * releaseTextures resets them to -1 after deletion.
     */
    private final int[] textures = new int[2];
    /**
     * Size of the last upload, starting at 0x0. uploadYuv compares against it to decide whether
     * the existing textures can be reused.
     */
    private       int   width    = 0;
    private       int   height   = 0;

    /**
     * Looked up in initUniforms and used in bindUvTexture, so it is only valid after initUniforms
     * has run on the current program.
     */
    private int uvTextureLocation;

    public final GLConstants.ColorSpace colorSpace;
    public final GLConstants.ColorRange colorRange;

    public YuvFilter(String vertexShader, String fragmentShader) {
        this(vertexShader, fragmentShader, GLConstants.ColorRange.VIDEO_RANGE, GLConstants.ColorSpace.BT601);
    }

    public YuvFilter(String vertexShader, String fragmentShader, GLConstants.ColorRange range,
                     GLConstants.ColorSpace space) {
        super(vertexShader, fragmentShader);
        Arrays.fill(textures, -1);
        // UNKNOWN falls back to BT601 and video range, the same defaults the two-argument
        // constructor passes.
        colorSpace = space == GLConstants.ColorSpace.UNKNOWN ? GLConstants.ColorSpace.BT601 : space;
        colorRange = range == GLConstants.ColorRange.UNKNOWN ? GLConstants.ColorRange.VIDEO_RANGE : range;
    }

    @Override
    public void initUniforms(VideoFrame frame) {
        super.initUniforms(frame);
        uvTextureLocation = GLES20.glGetUniformLocation(programId, "uvTexture");
    }

    public abstract int getPixelFormat();

    @Override
    public final void release() {
        // Textures are deleted before the base release, while the GL context the filter uses is
        // presumably still current. The method is final, so subclasses cannot skip this order.
        releaseTextures();
        super.release();
    }

    private void releaseTextures() {
        for (int i = 0; i < textures.length; i++) {
            OpenGlUtils.deleteTexture(textures[i]);
            textures[i] = -1;
        }
    }

    /**
     * 上传数据到纹理
     *
     * @param buffer 数据 buffer
     * @param width  数据宽度（像素）
     * @param height 数据高度（像素）
     */
    public final void uploadYuv(ByteBuffer buffer, int width, int height) {
        // Equal sizes reuse the current textures. Any change, for example 1280x720 to 640x360,
        // deletes both, so the helper receives -1 slots for the new size.
        if (this.width != width || this.height != height) {
            releaseTextures();
            this.width = width;
            this.height = height;
        }
        OpenGlUtils.loadYuv420DataToTextures(buffer, getPixelFormat(), width, height, textures);
    }

    @Override
    public final void draw(int textureId, FrameSpec frameSpec, FloatBuffer vertexBuffer,
                           FloatBuffer textureBuffer) {
        // The textureId argument is ignored and slot 0 is always drawn, so uploadYuv must have
        // been called before draw.
        super.draw(textures[0], frameSpec, vertexBuffer, textureBuffer);
    }

    @Override
    public final void bindUvTexture(int textureIndex) {
        super.bindUvTexture(textureIndex);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        OpenGlUtils.bindTexture(getTextureTarget(), textures[1]);
        // The value 1 must match the GL_TEXTURE1 unit activated two lines above, or the shader
        // samples the wrong texture.
        GLES20.glUniform1i(uvTextureLocation, 1);
    }

}
