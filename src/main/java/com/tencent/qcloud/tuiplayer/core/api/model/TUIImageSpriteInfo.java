/*
 * An immutable pair of a WebVTT URL and a list of image URLs, fixed at construction; the list is
 * kept by reference.
 */
package com.tencent.qcloud.tuiplayer.core.api.model;

import java.util.List;

public class TUIImageSpriteInfo {
    private final String webVttUrl;
    private final List<String> imageUrls;

    public TUIImageSpriteInfo(String webVttUrl, List<String> imageUrls) {
        this.webVttUrl = webVttUrl;
        this.imageUrls = imageUrls;
    }
}
