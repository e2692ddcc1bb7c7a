// Stand-in for the Tencent LiteAV SDK (not the SDK): only the members the project calls.
package com.tencent.rtmp;

public class TXTrackInfo {
    public boolean isInternal;
}
