/*
 * Coordinates a feed-style video player. It owns a playlist, a strategy holder, a player pool, a
 * playback controller for the current item, a preload controller and a pre-render loader, and the
 * constructor hands the same playlist and strategy holder to each of them. Every list edit first
 * checks the license, wraps sources as play sessions and then changes the playlist; when an edit
 * covers the playing index or the one after it, a player is prepared and preloaded for that slot
 * first. Binding a view takes a pooled player by cache key, applies the VOD or live strategy,
 * gives it to the playback controller and then triggers preloading and pre-rendering. The manager
 * is also the factory the pool calls back to create and recycle players.
 */
package com.tencent.qcloud.tuiplayer.core.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qcloud.tuiplayer.core.WorkerHandler;
import com.tencent.qcloud.tuiplayer.core.LiveConfigChangeEvent;
import com.tencent.qcloud.tuiplayer.core.api.NetStatusListener;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerBridge;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerLiveStrategy;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerVodStrategy;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIBasePlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUILivePlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIVodPlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.ITUIVideoView;
import com.tencent.qcloud.tuiplayer.core.PlaylistManager;
import com.tencent.qcloud.tuiplayer.core.engine.ITUIPlayerReuseHandler;
import com.tencent.qcloud.tuiplayer.core.engine.PlayerCreator;
import com.tencent.qcloud.tuiplayer.core.engine.ViewClickHelper;
import com.tencent.qcloud.tuiplayer.core.LivePlayerImpl;
import com.tencent.qcloud.tuiplayer.core.model.PlaySession;
import com.tencent.qcloud.tuiplayer.core.player.PlayerStatisticsListener;
import com.tencent.qcloud.tuiplayer.core.TUIVodPlayerDelegate;
import com.tencent.qcloud.tuiplayer.core.tools.StrategyHelper;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.qcloud.tuiplayer.core.PreRenderManager;
import com.tencent.qcloud.tuiplayer.core.PreloadCore;
import com.tencent.qcloud.tuiplayer.core.LicenseHelper;
import com.tencent.rtmp.TXPlayerGlobalSetting;

import java.io.File;
import java.util.List;

/**
 * As a PlayerCreator this manager is passed to the pool in the constructor, so the pool calls
 * createVodPlayer, createLivePlayer and recyclePlayer back on it.
 */
public class PlayerManagerImpl implements PlayerCreator {

    private static final String TAG = "TUIPlayerManagerImpl";
    /**
     * Returned by every list-editing method when LicenseHelper reports no authorization; 0 is
     * returned on success.
     */
    private static final int ERROR_LICENSE_INVALID = 100100;

    private final PreloadCore preloadController;
    private final ViewClickHelper playerFactory;
    private final TUIPlayerBridge playerBridge;
    /**
     * The pool, playback controller, preload controller and loader all receive this one instance,
     * so the strategy updates made here are stored where all of them read.
     */
    private final LiveConfigChangeEvent strategyHolder;
    private final PlayerImpl playbackController;
    private final WorkerHandler logger;
    private final PlayerStatisticsListener netStatusHolder;
    private final Context appContext;
    private final PlaylistManager playlist;
    private final PreRenderManager loader;
    /**
     * Passed to createPlayTasks so that each PlaySession built from a source gets a handler on the
     * main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by release(). bindVideoView and preRenderOnView return early when it is true;
     * startCurrent only logs an error and then carries on.
     */
    private boolean released = false;

    /**
     * Order matters: the strategy holder must exist before the pool, playback controller and
     * preload controller, and the preload controller before the loader, because each is a
     * constructor argument of the next.
     */
    public PlayerManagerImpl(Context context, TUIPlayerBridge playerBridge) {
        TUIPlayerLog.v(TAG, "TUIPlayerManager is created, obj:" + this.hashCode());
        logger = WorkerHandler.createWithName(TAG);
        this.playerBridge = playerBridge;
        netStatusHolder = new PlayerStatisticsListener();
        // Only the application context is kept. Created players and the cache folder lookup use
        // it.
        appContext = context.getApplicationContext();
        playlist = new PlaylistManager();

        // Begins with default-built VOD and live strategies until updateVodStrategy or
        // updateLiveStrategy replaces them.
        strategyHolder = new LiveConfigChangeEvent(new TUIPlayerVodStrategy.Builder().build(), new TUIPlayerLiveStrategy.Builder().build());
        playerFactory = new ViewClickHelper(this, strategyHolder);
        playbackController = new PlayerImpl(playerBridge, netStatusHolder, strategyHolder);
        preloadController = new PreloadCore(context, logger, playlist, playerBridge, strategyHolder);
        loader = new PreRenderManager(logger, playerFactory, playlist, playerBridge, preloadController, strategyHolder);
    }

    /**
     * A null strategy is ignored. Otherwise the global cache defaults are filled in before the new
     * strategy is stored.
     */
    public void updateVodStrategy(TUIPlayerVodStrategy mVodStrategy) {
        TUIPlayerLog.v(TAG, "TUIPlayerManager updateVodStrategy: " + mVodStrategy + ", obj:" + this.hashCode());
        if (mVodStrategy == null){
            return;
        }
        configureCache(appContext);
        strategyHolder.updateVodStrategy(mVodStrategy);
    }

    public PlayerStatisticsListener getNetStatusHolder() {
        TUIPlayerLog.v(TAG, "TUIPlayerManager getNetStatusHolder, obj:" + this.hashCode());
        return netStatusHolder;
    }

    /**
     * Replaces the whole list and returns 0 or ERROR_LICENSE_INVALID. The pool is cleared before
     * the new sessions are built. sources must not be null, because its size is read for the log
     * before the license check.
     */
    public int setModels(List<TUIPlaySource> sources) {
        TUIPlayerLog.v(TAG, "TUIPlayerManager setModels, count:" + sources.size() + "obj:" + this.hashCode());
        if (!LicenseHelper.isAuthorized()) {
            TUIPlayerLog.e(TAG, "[setModels] License checked failed! Player Premium license required!");
            return ERROR_LICENSE_INVALID;
        }
        playerFactory.clear();
        List<PlaySession> itemWrapperList = StrategyHelper.createPlayTasks(sources, strategyHolder, 1, mainHandler);
        playlist.setModels(itemWrapperList);
        return 0;
    }

    /**
     * 播放操作相关
     **/

    public int pauseCurrent() {
        TUIPlayerLog.v(TAG, "TUIPlayerManager pauseCurrent, obj:" + this.hashCode());
        return playbackController.pause();
    }

    public void pausePreload() {
        TUIPlayerLog.v(TAG, "TUIPlayerManager pausePreload, obj:" + this.hashCode());
        preloadController.resumeAll();
    }

    /**
     * released is set first, so bindVideoView and preRenderOnView return from then on. After that
     * the worker is quit, current playback is stopped, the pool, preloads, playlist and both
     * listener sets are cleared, and the playback controller is released last.
     */
    public void release() {
        released = true;
        logger.quit();
        playbackController.stop();
        playerFactory.clear();
        preloadController.stopAllPreload();
        playlist.clear();
        netStatusHolder.clearListeners();
        strategyHolder.clearVodConfigListeners();
        strategyHolder.clearLiveConfigListeners();
        playbackController.release();
        TUIPlayerLog.v(TAG, "TUIPlayerManager released, obj:" + this.hashCode());
    }

    public int resumeCurrent() {
        TUIPlayerLog.v(TAG, "TUIPlayerManager resumeCurrent, obj:" + this.hashCode());
        return playbackController.resume();
    }

    public void resumePreload() {
        TUIPlayerLog.v(TAG, "TUIPlayerManager resumePreload, obj:" + this.hashCode());
        preloadController.preloadCurrent();
    }

    /**
     * If a view is bound, the current cache key is passed to the preload controller before start
     * is called. An empty or null key skips the preload.
     */
    public int startCurrent() {
        TUIPlayerLog.v(TAG, "TUIPlayerManager startCurrent, obj:" + this.hashCode());
        if (released){
            TUIPlayerLog.e(TAG,"TUIPlayerManager is release, please init a new manager" + this.hashCode());
        }
        String cacheKey = playbackController.getCurrentCacheKey();
        if (!TextUtils.isEmpty(cacheKey)) {
            preloadController.preload(cacheKey);
        }
        return playbackController.start();
    }

    public void togglePlay() {
        TUIPlayerLog.v(TAG, "TUIPlayerManager togglePlay, obj:" + this.hashCode());
        playbackController.togglePlay();
    }

    public void removeNetListener(NetStatusListener netListener) {
        TUIPlayerLog.v(TAG, "TUIPlayerManager removeNetListener:" + netListener + ", obj:" + this.hashCode());
        netStatusHolder.removeListener(netListener);
    }

    /**
     * Same flow as updateVodStrategy: null is ignored, the cache defaults are ensured, then the
     * live strategy is stored.
     */
    public void updateLiveStrategy(TUIPlayerLiveStrategy mLiveStrategy) {
        TUIPlayerLog.v(TAG, "TUIPlayerManager updateLiveStrategy: " + mLiveStrategy + ", obj:" + this.hashCode());
        if (mLiveStrategy == null){
            return;
        }
        configureCache(appContext);
        strategyHolder.updateLiveStrategy(mLiveStrategy);
    }

    /**
     * Replaces the items in [mStartIndex, mStartIndex + size). Example: start 3 with 2 sources
     * gives indices 3 and 4. If index 4 is playing, slot 4 is prepared, and the next index, 5, is
     * outside the range, so it is skipped.
     */
    public int replaceRangeModel(List<TUIPlaySource> mVideoSourceList, int mStartIndex) {
        TUIPlayerLog.v(TAG, "TUIPlayerManager replaceRangeModel,startIndex: " + mStartIndex + ",obj:" + this.hashCode());
        if (!LicenseHelper.isAuthorized()) {
            TUIPlayerLog.e(TAG, "[replaceData] License checked failed! Player Premium license required!");
            return ERROR_LICENSE_INVALID;
        }
        int downRange = mStartIndex + mVideoSourceList.size();
        int currentPlayIndex = playerBridge.getCurrentPlayingIndex();
        if ((currentPlayIndex >= mStartIndex) && (currentPlayIndex < downRange)) {
            preparePlayer(currentPlayIndex);
        }
        // The item after the current one is checked with the same range test.
        currentPlayIndex++;
        if ((currentPlayIndex >= mStartIndex) && (currentPlayIndex < downRange)) {
            preparePlayer(currentPlayIndex);
        }
        // The playlist changes only after any prepared players exist, so preparePlayer still reads
        // the sessions held before the replacement.
        List<PlaySession> wrapperList = StrategyHelper.createPlayTasks(mVideoSourceList, strategyHolder, 1, mainHandler);
        playlist.replaceModels(wrapperList, mStartIndex);
        return 0;
    }

    public void addNetListener(NetStatusListener netListener) {
        TUIPlayerLog.v(TAG, "TUIPlayerManager addNetListener:" + netListener + ", obj:" + this.hashCode());
        netStatusHolder.addListener(netListener);
    }

    public boolean isCurrentPlaying() {
        TUIPlayerLog.v(TAG, "TUIPlayerManager isCurrentPlaying, obj:" + this.hashCode());
        return playbackController.isPlaying();
    }

    /**
     * 配置播放器cache
     */
    private void configureCache(Context context) {
        if (TXPlayerGlobalSetting.getMaxCacheSize() == 0) {
            TXPlayerGlobalSetting.setMaxCacheSize(800);
        }
        if (TextUtils.isEmpty(TXPlayerGlobalSetting.getCacheFolderPath())) {
            File sdcardDir = context.getExternalFilesDir(null);
            // getExternalFilesDir returns null when external storage is not available, so the
            // app's internal files dir is used instead.
            if (sdcardDir == null) {
                TUIPlayerLog.w(TAG,"sdcard dir is null, video cache file pick private data dir, obj:" + this.hashCode());
                sdcardDir = context.getFilesDir();
            }
            String sdcardPath = sdcardDir.getPath() + File.separator + "txcache";
            TXPlayerGlobalSetting.setCacheFolderPath(sdcardPath);
        }
    }

    /**
     * List相关
     **/

    public int removeModelByIndex(List<Integer> indexList) {
        TUIPlayerLog.v(TAG, "TUIPlayerManager removeModelByIndex, obj:" + this.hashCode());
        if (!LicenseHelper.isAuthorized()) {
            TUIPlayerLog.e(TAG, "[replaceData] License checked failed! Player Premium license required!");
            return ERROR_LICENSE_INVALID;
        }
        int currentPlayIndex = playerBridge.getCurrentPlayingIndex();
        if (indexList.contains(currentPlayIndex)) {
            preparePlayer(currentPlayIndex);
        }
        currentPlayIndex++;
        if (indexList.contains(currentPlayIndex)) {
            preparePlayer(currentPlayIndex);
        }
        playlist.removeModelsAt(indexList);
        return 0;
    }

    /**
     * Appending leaves existing indices where they are, so no player is prepared. Preloading and
     * pre-rendering are triggered again, after the new sessions are in the playlist, so they can
     * see the new tail items.
     */
    public int appendModels(List<TUIPlaySource> mVideoModelList) {
        TUIPlayerLog.v(TAG, "TUIPlayerManager appendModels, count:" + mVideoModelList.size() + "obj:" + this.hashCode());
        if (!LicenseHelper.isAuthorized()) {
            TUIPlayerLog.e(TAG, "[appendModels] License checked failed! Player Premium license required!");
            return ERROR_LICENSE_INVALID;
        }
        List<PlaySession> wrapperList = StrategyHelper.createPlayTasks(mVideoModelList, strategyHolder, 1, mainHandler);
        playlist.addModels(wrapperList);
        preloadController.preloadCurrent();
        loader.startPreRender();
        return 0;
    }

    /**
     * Only the next index is checked, not the playing one. Example: playing index 2 and 3 items
     * inserted at 3 give the range 3 to 5. Next index 3 is inside it, so slot 3 is prepared before
     * the inserted items shift the old ones down.
     */
    public int insertModels(List<TUIPlaySource> mVideoModelList, int mStartIndex) {
        TUIPlayerLog.v(TAG, "TUIPlayerManager insertModels,startIndex: " + mStartIndex + ",obj:" + this.hashCode());
        if (!LicenseHelper.isAuthorized()) {
            TUIPlayerLog.e(TAG, "[insertModels] License checked failed! Player Premium license required!");
            return ERROR_LICENSE_INVALID;
        }
        int downRange = mStartIndex + mVideoModelList.size();
        int currentPlayIndex = playerBridge.getCurrentPlayingIndex();
        currentPlayIndex++;
        if ((currentPlayIndex >= mStartIndex) && (currentPlayIndex < downRange)) {
            preparePlayer(currentPlayIndex);
        }
        List<PlaySession> wrapperList = StrategyHelper.createPlayTasks(mVideoModelList, strategyHolder, 1, mainHandler);
        playlist.insertModels(wrapperList, mStartIndex);
        return 0;
    }

    /**
     * Obtains a pooled player for the view's source and only attaches the display view. Unlike
     * bindVideoView, it applies no strategy, does not call start and does not touch the playback
     * controller. A view without a source does nothing.
     */
    public void preRenderOnView(ITUIVideoView videoView) {
        TUIPlayerLog.v(TAG, "TUIPlayerManager preRenderOnView, obj:" + this.hashCode());
        if (released){
            TUIPlayerLog.e(TAG,"TUIPlayerManager is release, please init a new manager" + this.hashCode());
            return;
        }
        if (videoView == null) {
            TUIPlayerLog.e(TAG, "preRenderOnView with null videoView, obj:" + this.hashCode());
            return;
        }
        TUIPlaySource videoSource = videoView.getVideoModel();
        if (videoSource != null) {
            String cacheKey = StrategyHelper.buildCacheKey(videoSource);
            ITUIBasePlayer player = playerFactory.obtainPlayer(cacheKey, StrategyHelper.getSourceType(videoSource));
            TUIPlayerLog.v(TAG, "preRenderOnView:" + cacheKey + ", obj:" + this.hashCode());
            if (player != null) {
                player.setDisplayView(videoView.getDisplayView());
            }
        }
    }

    /**
     * Removes rangeCount items starting at mStartIndex, using the same [start, start + count) test
     * as replaceRangeModel. Example: start 0 and count 1 with index 0 playing prepares slot 0;
     * next index 1 lies outside the range.
     */
    public int removeModels(int mStartIndex, int rangeCount) {
        TUIPlayerLog.v(TAG, "TUIPlayerManager removeModels,startIndex: " + mStartIndex + "count:" + rangeCount + ",obj:" + this.hashCode());
        if (!LicenseHelper.isAuthorized()) {
            TUIPlayerLog.e(TAG, "[removeModels] License checked failed! Player Premium license required!");
            return ERROR_LICENSE_INVALID;
        }
        int downRange = mStartIndex + rangeCount;
        int currentPlayIndex = playerBridge.getCurrentPlayingIndex();
        if ((currentPlayIndex >= mStartIndex) && (currentPlayIndex < downRange)) {
            preparePlayer(currentPlayIndex);
        }
        currentPlayIndex++;
        if ((currentPlayIndex >= mStartIndex) && (currentPlayIndex < downRange)) {
            preparePlayer(currentPlayIndex);
        }
        playlist.removeRange(mStartIndex, rangeCount);
        return 0;
    }

    /**
     * Pool callback. A live player is built only when the playlist has a session matching
     * cacheKey, and it is set up from the live strategy and that session. Otherwise the method
     * logs and returns null.
     */
    @Override
    public ITUILivePlayer createLivePlayer(String cacheKey) {
        TUIPlayerLog.v(TAG, "TUIPlayerManager createPlayer, cacheKey:" + cacheKey + ", obj:" + this.hashCode());
        LivePlayerImpl player = null;
        PlaySession wrapper = playlist.findModelByFileId(cacheKey);
        if (wrapper != null) {
            player = new LivePlayerImpl(appContext);
            strategyHolder.configureLivePlayer(player, wrapper);
            TUIPlayerLog.i(TAG, "create player live player, source:" + wrapper.getModel() + " obj:" + this.hashCode());
        } else {
            TUIPlayerLog.e(TAG, "create player failed, wrapper is null, obj:" + this.hashCode());
        }
        return player;
    }

    /**
     * Only the playing index triggers preparePlayer here; the next index is not checked. The new
     * session is built before the check, but the playlist slot is overwritten only after
     * preparePlayer has read the old one.
     */
    public int replaceData(TUIPlaySource mVideoSource, int mIndex) {
        TUIPlayerLog.v(TAG, "TUIPlayerManager replaceData,index: " + mIndex + ",obj:" + this.hashCode());
        if (!LicenseHelper.isAuthorized()) {
            TUIPlayerLog.e(TAG, "[replaceData] License checked failed! Player Premium license required!");
            return ERROR_LICENSE_INVALID;
        }
        PlaySession wrapper = StrategyHelper.createPlayTask(mVideoSource, this.strategyHolder, 1, mainHandler);
        if (playerBridge.getCurrentPlayingIndex() == mIndex) {
            preparePlayer(mIndex);
        }
        playlist.setModelAt(wrapper, mIndex);
        return 0;
    }

    /**
     * 在index准备一个新用于播放的player
     *
     * @param index 索引
     */

    private void preparePlayer(int index) {
        if (index < playlist.size()) {
            PlaySession wrapper = playlist.getModelAt(index);
            playerFactory.prepareNewPlayer(wrapper.getPlayerId(), wrapper.getDataType());
            preloadController.preload(wrapper.getPlayerId());
        }
    }

    /**
     * targetIndex -1 passes the switch to the strategy holder and returns its result. -2 means the
     * playing index, and a non-negative value picks that item. Example: if the playing index is
     * -1, a -2 request becomes -1 after the -1 check, fails the >= 0 test and returns false.
     */
    public boolean switchResolution2(long bitrateIndex, int targetIndex) {
        TUIPlayerLog.v(TAG, "TUIPlayerManager switchResolution:" + bitrateIndex + ", switchType:" + targetIndex + ", obj:" + this.hashCode());
        if (targetIndex == -1) {
            return strategyHolder.switchResolution(bitrateIndex, targetIndex);
        }
        boolean result = false;
        int currentPlayIndex = playerBridge.getCurrentPlayingIndex();
        if (targetIndex == -2) {
            targetIndex = currentPlayIndex;
        }
        if (targetIndex >= 0) {
            PlaySession wrapper = playlist.getModelAt(targetIndex);
            if (wrapper != null) {
                String cacheKey = wrapper.getPlayerId();
                // instanceof is false for null, so an item with no pooled player only has its
                // session updated. The call still returns true.
                ITUIBasePlayer player = playerFactory.getPlayer(cacheKey, wrapper.getDataType());
                if (player instanceof ITUIVodPlayer) {
                    (((ITUIVodPlayer) player)).switchResolution(bitrateIndex);
                }
                wrapper.setPreloadSize(bitrateIndex);
                wrapper.setStartTime(bitrateIndex);
                result = true;
                TUIPlayerLog.v(TAG, "item resolution changed, index:" + targetIndex);
            }
        }
        return result;
    }

    /**
     * Main play path. A pooled player is taken by cache key, and the strategy matching its type is
     * applied with the playlist session, which is null if the key is not in the list. The
     * controller then binds view, player and key. Preloading and pre-rendering start only after
     * that, so they work from the new current item.
     */
    public void bindVideoView(ITUIVideoView videoView) {
        TUIPlayerLog.v(TAG, "TUIPlayerManager bindVideoView, obj:" + this.hashCode());
        if (released){
            TUIPlayerLog.e(TAG,"TUIPlayerManager is release, please init a new manager" + this.hashCode());
            return;
        }
        if (videoView == null) {
            TUIPlayerLog.e(TAG, "bindVideoView with null videoView, obj:" + this.hashCode());
            return;
        }
        TUIPlaySource videoSource = videoView.getVideoModel();
        if (videoSource != null) {
            String cacheKey = StrategyHelper.buildCacheKey(videoSource);
            int modelType = StrategyHelper.getSourceType(videoSource);
            TUIPlayerLog.v(TAG, "bindVideoView:" + cacheKey + ",modelType:" + modelType);
            ITUIBasePlayer player = playerFactory.obtainPlayer(cacheKey, modelType);
            PlaySession wrapper = playlist.findModelByFileId(cacheKey);
            if (player instanceof ITUIVodPlayer) {
                strategyHolder.configureVodPlayer((ITUIVodPlayer) player, wrapper);
            } else if (player instanceof ITUILivePlayer) {
                strategyHolder.configureLivePlayer((ITUILivePlayer) player, wrapper);
            }
            playbackController.bindView(videoView, player, cacheKey);

            preloadController.addPlayerObserver(playbackController);
            preloadController.preloadCurrent();//开始预加载
            loader.startPreRender();
        } else {
            TUIPlayerLog.e(TAG, "bindVideoView with null videoSource, obj:" + this.hashCode());
            playbackController.unbindView();
        }
    }

    public TUIPlaySource getCurrentModel() {
        TUIPlayerLog.v(TAG, "TUIPlayerManager getCurrentModel, obj:" + this.hashCode());
        return playbackController.getModel();
    }

    /**
     * Pool callback for VOD, mirroring createLivePlayer: it returns null when cacheKey matches no
     * session in the playlist.
     */
    @Override
    public ITUIVodPlayer createVodPlayer(String cacheKey) {
        TUIPlayerLog.v(TAG, "TUIPlayerManager createPlayer, cacheKey:" + cacheKey + ", obj:" + this.hashCode());
        ITUIVodPlayer player = null;
        PlaySession wrapper = playlist.findModelByFileId(cacheKey);
        if (wrapper != null) {
            player = new TUIVodPlayerDelegate(appContext);
            strategyHolder.configureVodPlayer(player, wrapper);
            TUIPlayerLog.i(TAG, "create player vod player, source:" + wrapper.getModel() + " obj:" + this.hashCode());
        } else {
            TUIPlayerLog.e(TAG, "create player failed, wrapper is null, obj:" + this.hashCode());
        }
        return player;
    }

    /**
     * Called when the pool gives a player back. A player implementing ITUIPlayerReuseHandler is
     * reset for reuse; any other non-null player is only stopped and an error is logged; null is
     * only logged.
     */
    @Override
    public void recyclePlayer(ITUIBasePlayer needRecycledPlayer) {
        if (needRecycledPlayer instanceof ITUIPlayerReuseHandler) {
            ((ITUIPlayerReuseHandler) needRecycledPlayer).resetPlayer();
        } else {
            if (needRecycledPlayer != null) {
                needRecycledPlayer.stop();
                TUIPlayerLog.e(TAG, "met a player which not implements reuseHandler,please check it");
            } else {
                TUIPlayerLog.e(TAG, "met a null player when phase" );
            }
        }
    }
}
