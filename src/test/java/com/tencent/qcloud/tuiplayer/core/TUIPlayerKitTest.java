/*
 * Tests the VOD player delegate and the player manager on Robolectric's main looper. A Recorder
 * observer keeps the order of the callbacks and the last progress. An existing local file must go
 * through prepare, begin and progress to an end that lands on its duration, and a pause and resume
 * at the end must start it playing again. A path that cannot be opened must give a negative error
 * code and the error status without a begin. With a licence that fails to check, setModels and
 * appendModels refuse the list with the same result code, and no model becomes current.
 */
package com.tencent.qcloud.tuiplayer.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerBridge;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerManager;
import com.tencent.qcloud.tuiplayer.core.api.common.VideoStatus;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIVodPlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.TUIVodObserver;
import com.tencent.rtmp.TXTrackInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TUIPlayerKitTest {

    /**
     * All tests share the Robolectric application as the player's context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void vodPlayerPlaysASourceToItsEnd() throws Exception {
        File clip = File.createTempFile("episode", ".mp4");
        TUIVodPlayerDelegate player = new TUIVodPlayerDelegate(app);
        Recorder observer = new Recorder();
        player.addPlayerObserver(observer);
        // With looping off the clip stops at its end, so "end" can be the last recorded event.
        player.setLoop(false);

        player.startPlay(source("file://" + clip.getAbsolutePath()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(player.isPlaying());
        assertTrue(observer.events.containsAll(List.of("prepare", "begin", "progress")));
        // Progress strictly between 0 and the duration means playback is under way but not
        // finished after 10 s.
        assertTrue(observer.lastProgressMs > 0 && observer.lastProgressMs < observer.durationMs);

        // 60 more seconds of looper time carry playback to its end; the final progress must then
        // equal the duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("end", observer.events.get(observer.events.size() - 1));
        assertEquals(observer.durationMs, observer.lastProgressMs);
        assertEquals(VideoStatus.TUI_VIDEO_STATUS_ENDED, player.getPlayerCommonInfo());

        // Paused at its end (the screen goes to the background) and resumed, it plays again.
        player.pause();
        player.resumePlay();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(player.isPlaying());
    }

    @Test
    public void sourceThatCannotBeOpenedEndsInError() {
        TUIVodPlayerDelegate player = new TUIVodPlayerDelegate(app);
        Recorder observer = new Recorder();
        player.addPlayerObserver(observer);

        player.startPlay(source("file:///no/such/episode.mp4"));
        // A single idle is enough here, since the failure to open the file comes without waiting
        // on the clock.
        shadowOf(Looper.getMainLooper()).idle();

        // errorCode stays at its default 0 unless onError runs, so a negative value proves an
        // error was reported.
        assertTrue(observer.errorCode < 0);
        assertFalse(observer.events.contains("begin"));
        assertEquals(VideoStatus.TUI_VIDEO_STATUS_ERROR, player.getPlayerCommonInfo());
    }

    @Test
    public void licenceCheckRefusesTheList() {
        // The .invalid host can never be resolved, so the licence cannot be fetched and
        // isAuthorized must be false.
        LicenseHelper.initLicense(app, "https://licence.invalid/player.licence", "any-key");
        assertFalse(LicenseHelper.isAuthorized());

        TUIPlayerManager manager = new TUIPlayerManager(app, new Bridge());
        List<TUIPlaySource> models = Collections.singletonList(source("https://example.com/1.mp4"));
        // setModels and appendModels both return 100100 for the refused list, and neither one sets
        // a current model.
        assertEquals(100100, manager.setModels(models));
        assertEquals(100100, manager.appendModels(models));
        assertEquals(null, manager.getCurrentModel());
        manager.releasePlayers();
    }

    private static TUIVideoSource source(String url) {
        TUIVideoSource source = new TUIVideoSource();
        source.setVideoURL(url);
        return source;
    }

    /**
     * A fixed bridge: index 0, scroll state 1, and postOnMain runs the work at once on the
     * caller's thread.
     */
    private static class Bridge implements TUIPlayerBridge {
        @Override public void postHandlePlayCurrent(int scrollState) {}
        @Override public void onCurrentPlayEnd() {}
        @Override public int getCurrentPlayingIndex() { return 0; }
        @Override public int getCurrentScrollState() { return 1; }
        @Override public void postOnMain(Runnable run) { run.run(); }
    }

    /**
     * Records callback names in order and keeps the last progress; -1 marks progress that was
     * never reported.
     */
    private static class Recorder implements TUIVodObserver {
        final List<String> events = new ArrayList<>();
        long lastProgressMs = -1;
        long durationMs = -1;
        int errorCode;

        @Override public void onPlayPrepare() { events.add("prepare"); }
        @Override public void onPlayBegin() { events.add("begin"); }
        @Override public void onPlayProgress(long current, long duration, long playable) {
            events.add("progress");
            lastProgressMs = current;
            durationMs = duration;
        }
        @Override public void onPlayEnd() { events.add("end"); }
        @Override public void onError(int code, String msg, Bundle extra) { errorCode = code; }
        @Override public void onPlayPause() {}
        @Override public void onPlayStop() {}
        @Override public void onFirstFrameRendered() {}
        @Override public void onSeek(float position) {}
        @Override public void onPlayLoading() {}
        @Override public void onPlayLoadingEnd() {}
        @Override public void onRcvFirstIframe() {}
        @Override public void onRcvTrackInformation(List<TXTrackInfo> info) {}
        @Override public void onRcvSubTitleTrackInformation(List<TXTrackInfo> info) {}
        @Override public void onRecFileVideoInfo(TUIFileVideoInfo info) {}
        @Override public void onPlayEvent(ITUIVodPlayer player, int event, Bundle param) {}
        @Override public void onResolutionChanged(long width, long height) {}
    }
}
