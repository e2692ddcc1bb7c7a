/*
 * Keeps VOD playback positions so an item can resume where it was left. Mode 1 keeps only the
 * latest record and returns it only for the same cache key; mode 2 keeps one record per key; any
 * other mode stores nothing. Changing the mode drops everything kept so far. restoreResumeTime
 * runs on a switch between players: it applies a stored position to the new player, then saves the
 * outgoing player's position.
 */
package com.tencent.qcloud.tuiplayer.core.impl;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tuiplayer.core.api.anno.TUIResumeModeParam;
import com.tencent.qcloud.tuiplayer.core.api.common.VideoStatus;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIBasePlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIVodPlayer;
import com.tencent.qcloud.tuiplayer.core.VodPlayerCore;
import com.tencent.qcloud.tuiplayer.core.model.PlaybackRecord;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

import java.util.HashMap;
import java.util.Map;

public class ResumeDataController {
    private static final String TAG = "TUIResumeDataController";

    /**
     * Filled only in mode 2. A later save for the same cache key overwrites the earlier record.
     */
    private final Map<String, PlaybackRecord> recordsByKey = new HashMap<>();
    /**
     * Guards both stores inside saveRecord and getResumeData.
     */
    private final Object lock = new Object();
    private int resumeMode;

    /**
     * Used only in mode 1. Each save replaces it, whatever the cache key.
     */
    private PlaybackRecord lastRecord;

    public ResumeDataController(@TUIResumeModeParam int resumeMode) {
        this.resumeMode = resumeMode;
    }

    /**
     * Setting the same mode does nothing. A different mode clears both stores, so records saved
     * under the old mode are never returned.
     */
    public void setResumeMode(@TUIResumeModeParam int newResumeMode){
        if (newResumeMode != resumeMode){
            TUIPlayerLog.i(TAG, "TUIResumeDataController hold resumeMode changed, org:" + resumeMode + ",new:" + newResumeMode);
            resumeMode = newResumeMode;
            lastRecord = null;
            recordsByKey.clear();
        }
    }

    /**
     * The current player is restored before the old one is saved, so the lookup sees only records
     * from earlier switches. In mode 1, saving first would replace lastRecord with the old key's
     * record before the lookup.
     */
    public void restoreResumeTime(ITUIBasePlayer oldPlayer,String oldCacheKey,ITUIBasePlayer currentPlayer,String currentCacheKey){
        if (currentPlayer instanceof ITUIVodPlayer) {
            ITUIVodPlayer vodPlayer = (ITUIVodPlayer) currentPlayer;
            PlaybackRecord record = getResumeData(currentCacheKey);
            if (record != null) {
                float currentTime = record.getTime();
                if (vodPlayer instanceof VodPlayerCore) {
                    // compareTo follows the declaration order of the VideoStatus enum constants.
                    VideoStatus playerStatus = ((VodPlayerCore) vodPlayer).getStatus();
                    // 已开始且未结束时直接seek，否则设置起播时间
                    if (playerStatus.compareTo(VideoStatus.TUI_VIDEO_STATUS_START) > 0
                            && playerStatus.compareTo(VideoStatus.TUI_VIDEO_STATUS_ENDED) < 0){
                        vodPlayer.seekTo(currentTime);
                    } else {
                        vodPlayer.setStartTime(currentTime);
                    }
                } else{
                    vodPlayer.setStartTime(currentTime);
                }
            }
        }

        if (oldPlayer instanceof ITUIVodPlayer) {
            saveRecord((ITUIVodPlayer) oldPlayer, oldCacheKey);
        }
    }

    /**
     * Uses the record a VodPlayerCore keeps itself and otherwise samples the player. The cache key
     * is written onto the record so mode 1 lookups can match it.
     */
    public void saveRecord(ITUIVodPlayer playerRecord, String playerCacheKey) {
        synchronized (lock) {
            PlaybackRecord record = playerRecord instanceof VodPlayerCore ? ((VodPlayerCore) playerRecord).getPlaybackRecord() : null;
            if(record == null){
                record = captureResumeData(playerRecord);
            }
            record.setCacheKey(playerCacheKey);

            if(resumeMode == 1){
                lastRecord = record;

                TUIPlayerLog.i(TAG, "judgeRecord,mode:" + resumeMode + ",cacheKey:"+ playerCacheKey + ",recordTime:" + record.getTime());
            } else if(resumeMode == 2){
                recordsByKey.put(playerCacheKey,record);

                TUIPlayerLog.i(TAG, "judgeRecord,mode:" + resumeMode + ",cacheKey:"+ playerCacheKey + ",recordTime:" + record.getTime());
            }
        }
    }

    /**
     * In mode 1, returns null unless the last record's key equals currentCacheKey;
     * TextUtils.equals treats two nulls as equal. Every other mode reads the per-key map, which
     * only mode 2 fills.
     */
    @Nullable
    public PlaybackRecord getResumeData(String currentCacheKey) {
        synchronized (lock) {

            TUIPlayerLog.i(TAG, "getResumeData,mode:"+ resumeMode + ",cacheKey:" + currentCacheKey);
            if(resumeMode == 1){
                if(lastRecord != null && TextUtils.equals(lastRecord.getCacheKey(), currentCacheKey)){

                    TUIPlayerLog.i(TAG, "getResumeData,mLastRecordResumeData:" + lastRecord.getTime());
                    return lastRecord;
                }else {
                    return null;
                }
            }else {

                PlaybackRecord record = recordsByKey.get(currentCacheKey);
                TUIPlayerLog.i(TAG, "getResumeData,mLastRecordResumeData:" + (record != null ? record.getTime() : "null"));
                return record;
            }
        }
    }

    /**
     * 缓存播放器播放数据
     */
    private PlaybackRecord captureResumeData(ITUIVodPlayer oldPlayer) {
        // setTime is skipped when position or duration is 0, or when 0.5 or less remains. Example:
        // duration 60 and position 59.7 leave 0.3, so no time is set; at 59.0, 1.0 remains, so the
        // position is recorded.
        PlaybackRecord data = new PlaybackRecord();
        float currentTime = oldPlayer.getCurrentPlayTime();
        float duration = oldPlayer.getDuration();
        if(currentTime != 0 && duration != 0){
            float remainingTime = duration - currentTime;
            if(remainingTime > 0.5){
                data.setTime(oldPlayer.getCurrentPlayTime());
            }
        }
        return data;
    }

}
