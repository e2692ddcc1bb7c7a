/*
 * Builds PlaySession tasks from play sources and answers small questions about sources and player
 * event data. createPlayTasks maps a list through createPlayTask. createPlayTask keys each session
 * with buildCacheKey, which passes the source's identity hash to a native key generator, and fills
 * in preload settings from the live config. parseVideoInfo turns a player event Bundle into a
 * TUIFileVideoInfo, and the two isSame methods compare sources by URL or file id. Nothing is kept
 * between calls.
 */
package com.tencent.qcloud.tuiplayer.core.tools;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.qcloud.tuiplayer.core.LiveConfigChangeEvent;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIImageSpriteInfo;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIKeyFrameInfo;
import com.tencent.qcloud.tuiplayer.core.api.model.TUILiveSource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.model.PlaySession;

import java.util.ArrayList;
import java.util.List;

public class StrategyHelper {

    public static List<PlaySession> createPlayTasks(List<TUIPlaySource> mainModels, LiveConfigChangeEvent mLiveConfig, int preloadType, Handler InnerHandler) {
        // A null list gives null, not an empty list. Null entries are dropped because
        // createPlayTask returns null for them, so the result can be shorter than the input.
        if (mainModels == null) {
            return null;
        }
        List<PlaySession> newTasks = new ArrayList<>();
        for (TUIPlaySource source : mainModels) {
            PlaySession task = createPlayTask(source, mLiveConfig, preloadType, InnerHandler);
            if (task != null) {
                newTasks.add(task);
            }
        }
        return newTasks;
    }

    public static PlaySession createPlayTask(TUIPlaySource source,
                                             LiveConfigChangeEvent mLiveConfig,
                                             int preloadType,
                                             Handler mInnerHandler) {
        if (source == null) {
            return null;
        }
        String key = buildCacheKey(source);

        PlaySession task = new PlaySession(key, source);
        task.setPreloadType(preloadType);
        // mLiveConfig must be non-null here. The session gets its key, preload type, default rate
        // and handler before it is passed to resolvePreferredResolution, so the resolver receives
        // a fully set-up task, and its result becomes the preload size.
        float preloadSize = mLiveConfig.getVodStrategy().getPreDownloadSize();
        task.setDefaultRate(preloadSize);
        task.setHandler(mInnerHandler);
        long minResolution = mLiveConfig.resolvePreferredResolution(task);
        task.setPreloadSize(minResolution);
        return task;
    }

    /**
     * Returns 1 for video sources, 2 for live sources and 3 for any other type, including null,
     * because instanceof is false for null.
     */
    public static int getSourceType(TUIPlaySource source) {
        if (source instanceof TUIVideoSource) {
            return 1;
        } else if (source instanceof TUILiveSource) {
            return 2;
        }
        return 3;
    }

    public static TUIFileVideoInfo parseVideoInfo(Bundle data) {
        if (data == null) {
            TUIPlayerLog.w("StrategyHelper", "parseVideoInfoFromData with a null data");
            return null;
        }

        TUIFileVideoInfo videoInfo = new TUIFileVideoInfo();
        videoInfo.setUrl(data.getString("EVT_PLAY_URL"));
        videoInfo.setCoverUrl(data.getString("EVT_PLAY_COVER_URL"));
        videoInfo.setPlayName(data.getString("EVT_PLAY_NAME"));
        videoInfo.setPlayDescription(data.getString("EVT_PLAY_DESCRIPTION"));
        // A missing duration falls back to 0, and missing string keys leave the matching fields
        // null.
        videoInfo.setDuration(data.getInt("EVT_PLAY_DURATION", 0));

        String webVttUrl = data.getString("EVT_IMAGESPRIT_WEBVTTURL");
        ArrayList<String> imageUrlList = data.getStringArrayList("EVT_IMAGESPRIT_IMAGEURL_LIST");
        // Sprite info is set only when the WebVTT URL is non-empty and the image list is present;
        // otherwise it stays unset.
        if (!TextUtils.isEmpty(webVttUrl) && imageUrlList != null) {
            videoInfo.setSpriteInfo(new TUIImageSpriteInfo(webVttUrl, imageUrlList));
        }

        List<String> keyFrameContentList = data.getStringArrayList("EVT_KEY_FRAME_CONTENT_LIST");
        float[] keyFrameStartTimeList = data.getFloatArray("EVT_KEY_FRAME_TIME_LIST");
        if (keyFrameContentList != null && keyFrameStartTimeList != null) {
            List<TUIKeyFrameInfo> result = new ArrayList<>(keyFrameStartTimeList.length);
            // Times and contents are paired by index up to the shorter list. For example, 3 times
            // with 2 contents give 2 key frames, and the extra time is dropped.
            for (int i = 0; i < keyFrameStartTimeList.length && i < keyFrameContentList.size(); i++) {
                result.add(new TUIKeyFrameInfo(keyFrameStartTimeList[i], keyFrameContentList.get(i)));
            }
            videoInfo.setTuiKeyFrameInfoList(result);
        }

        String drmType = data.getString("EVT_DRM_TYPE");
        videoInfo.setDrmType(drmType);
        return videoInfo;
    }

    private static native String generateCacheKey(String src);

    /**
     * The key comes from the object's identity hash, not its content. Two separate source objects
     * with the same URL therefore normally get different keys, while passing the same object again
     * gives the same input to the generator.
     */
    public static String buildCacheKey(TUIPlaySource source) {
        String sourceStr = String.valueOf(System.identityHashCode(source));
        return StrategyHelper.generateCacheKey(sourceStr);
    }

    public static boolean isSameVideoSource(TUIVideoSource a, TUIVideoSource b) {
        boolean isSame = false;
        if (a == null || b == null) {
            return false;
        }

        // Fields on a choose the rule. If a has a URL, only the URLs are compared. Otherwise, when
        // both have file ids, the app ids and file ids must both match. For example, a with no
        // URL, file id "f" and app id 1 equals b with file id "f" and app id 1, even if b has a
        // URL. If a has neither a URL nor a file id, the result is false.
        if (!TextUtils.isEmpty(a.getVideoURL())) {
            isSame = TextUtils.equals(a.getVideoURL(), b.getVideoURL());
        } else if (!TextUtils.isEmpty(a.getFileId())) {
            if (!TextUtils.isEmpty(b.getFileId())) {
                isSame = a.getAppId() == b.getAppId()
                        && TextUtils.equals(a.getFileId(), b.getFileId());
            }
        }
        return isSame;
    }

    public static boolean isSameLiveSource(TUILiveSource a, TUILiveSource b) {
        // An empty URL on a gives false even when b's URL is also empty, so two live sources
        // without URLs never count as the same.
        if (a == null || b == null || TextUtils.isEmpty(a.getUrl())) {
            return false;
        }
        return TextUtils.equals(a.getUrl(), b.getUrl());
    }
}
