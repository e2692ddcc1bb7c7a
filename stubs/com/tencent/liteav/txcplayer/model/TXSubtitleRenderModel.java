// Stand-in for the Tencent LiteAV SDK (not the SDK): only the members the project calls.
package com.tencent.liteav.txcplayer.model;

public class TXSubtitleRenderModel {
}
