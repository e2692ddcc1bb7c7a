/*
 * Drives PlayerWrapper through one whole play of a prepared source by moving the main looper's
 * clock, and records the listener's callbacks in order. The first resume comes before preparation
 * is done, and playback must still follow. Progress must report the full
 * TXVodPlayer.STAND_IN_DURATION_MS, and the end must fire once. A second resume on the ended
 * source must start play again.
 */
package com.norsavan.android.app.ui.module.player.view.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.norsavan.android.app.data.bean.VideoModel;
import com.tencent.rtmp.TXVodPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A preview plays through PlayerWrapper to its end, and the app's listener hears progress and the end; resumed, it plays again. */
@RunWith(RobolectricTestRunner.class)
public class PlayerWrapperTest {

  @Test
  public void playsASourceToItsEnd() {
    List<String> events = new ArrayList<>();
    // The last reported duration and progress, kept in an array so the anonymous listener can
    // write them.
    int[] last = {0, 0};
    PlayerWrapper<VideoModel> wrapper = new PlayerWrapper<>();
    wrapper.setPlayerListener(new PlayerWrapper.PlayerEventListener() {
      @Override public void onPlayEnd(boolean isEnded) { events.add("end"); }
      @Override public void onPlayError(int errorCode) { events.add("error " + errorCode); }
      @Override public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) { }
      @Override public void onFirstFrame() { events.add("frame"); }
      @Override public void onPlayBegin() { events.add("begin"); }
      @Override public void onPlayPrepare() { events.add("prepare"); }
      @Override public void onPlayProgress(int durationMs, int progressMs, int loadedMs) {
        // Progress is logged only once, so the order of events stays fixed however many reports
        // arrive.
        if (!events.contains("progress")) events.add("progress");
        last[0] = durationMs;
        last[1] = progressMs;
      }
    });
    VideoModel model = new VideoModel();
    model.setPlayUrl("https://cdn.example.com/drama/ep1.mp4");

    wrapper.prepareSource(model);
    // Asked to play before the source is prepared: it starts once the prepared event comes.
    wrapper.resume();
    // One second past the duration gives the end event time to fire.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TXVodPlayer.STAND_IN_DURATION_MS + 1000));

    assertEquals(List.of("prepare", "begin", "frame", "progress", "end"), events);
    assertEquals(TXVodPlayer.STAND_IN_DURATION_MS, last[0]);
    // The last progress report must fall within the final second.
    assertTrue(last[1] > TXVodPlayer.STAND_IN_DURATION_MS - 1000);
    assertEquals("https://cdn.example.com/drama/ep1.mp4", wrapper.getUrl());

    // A tap on the ended preview plays it again.
    wrapper.resume();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    // Events after the first five belong to the replay, and a new begin among them shows that play
    // restarted.
    assertTrue(events.subList(5, events.size()).contains("begin"));
    assertTrue(wrapper.isPlaying());
  }
}
