// Stand-in for the Tencent LiteAV SDK (not the SDK): only the members the project calls.
package com.tencent.rtmp;

public class TXPlayerGlobalSetting {
    private static String cacheFolderPath;
    private static int maxCacheSize;

    /**
     * Only stored here; the SDK caches played and preloaded videos in this folder.
     */
    public static void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public static String getCacheFolderPath() {
        return cacheFolderPath;
    }

    /** In MB. */
    public static void setMaxCacheSize(int sizeMB) {
        maxCacheSize = sizeMB;
    }

    public static int getMaxCacheSize() {
        return maxCacheSize;
    }
}
