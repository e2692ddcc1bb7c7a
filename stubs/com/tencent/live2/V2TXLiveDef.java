// Stand-in for the Tencent LiteAV SDK (not the SDK): only the members the project calls.
package com.tencent.live2;

public class V2TXLiveDef {
    public enum V2TXLiveFillMode { V2TXLiveFillModeFill, V2TXLiveFillModeFit, V2TXLiveFillModeScaleFill }

    public enum V2TXLiveRotation { V2TXLiveRotation0, V2TXLiveRotation90, V2TXLiveRotation180, V2TXLiveRotation270 }

    /**
     * Empty in this stub, unlike the SDK, whose audio frame carries the PCM data, sample rate and
     * channel count.
     */
    public static class V2TXLiveAudioFrame {
    }

    /**
     * Empty in this stub, unlike the SDK, whose video frame carries the pixel data, size and
     * rotation.
     */
    public static class V2TXLiveVideoFrame {
    }

    public static class V2TXLiveLocalRecordingParams {
    }

    public static class V2TXLivePlayerStatistics {
        public int appCpu;
        public int systemCpu;
        public int width;
        public int height;
        public int fps;
        public int videoBitrate;
        public int audioBitrate;
        public int audioPacketLoss;
        public int videoPacketLoss;
        public int jitterBufferDelay;
        public int audioTotalBlockTime;
        public int audioBlockRate;
        public int videoTotalBlockTime;
        public int videoBlockRate;
        public int rtt;
        public int netSpeed;
    }

    public static class V2TXLiveStreamInfo {
        public int width;
        public int height;
        public int framerate;
        public float bitrate;
        public String url;

        public V2TXLiveStreamInfo(int width, int height, int framerate, float bitrate, String url) {
            this.width = width;
            this.height = height;
            this.framerate = framerate;
            this.bitrate = bitrate;
            this.url = url;
        }
    }
}
