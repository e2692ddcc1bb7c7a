/*
 * Checks how PlayerSourceConvert turns chapters into pager sources. Free or unlocked chapters
 * become VideoPlaySource pages, and the list stops at the first locked chapter, which becomes an
 * ImgPlaySource lock page. The chapter helper sets the sku, the number, the free and unlock flags,
 * and play and cover URLs built from the number.
 */
package com.norsavan.android.app.ui.module.player.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norsavan.android.app.data.db.entity.Chapter;
import com.norsavan.android.app.ui.module.player.repo.ImgPlaySource;
import com.norsavan.android.app.ui.module.player.repo.VideoPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player's episode list: viewable (free or unlocked) episodes play, the first locked one shows the lock. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSourceConvertTest {

  private static Chapter chapter(int number, boolean free, boolean unlocked) {
    Chapter c = new Chapter();
    c.setBookSkuId("sku-1");
    c.setChapterNumber(number);
    c.setFree(free);
    c.setUnlock(unlocked);
    c.setPlayUrl("https://cdn.example.com/ep" + number + ".mp4");
    c.setCover("https://cdn.example.com/ep" + number + ".jpg");
    return c;
  }

  @Test
  public void viewableEpisodesThenTheFirstLockedOne() {
    List<Chapter> chapters = new ArrayList<>();
    chapters.add(chapter(1, true, false));
    chapters.add(chapter(2, false, true));
    chapters.add(chapter(3, false, false));
    // Chapter 4 is locked too, and must get no page, because only the first locked chapter is
    // listed.
    chapters.add(chapter(4, false, false));

    List<TUIPlaySource> sources = PlayerSourceConvert.toTUIPlaySources(chapters, "Drama", "sku-1", false);

    assertEquals(3, sources.size());
    assertTrue(sources.get(0) instanceof VideoPlaySource);
    assertEquals("https://cdn.example.com/ep2.mp4", ((VideoPlaySource) sources.get(1)).getVideoURL());
    ImgPlaySource lock = (ImgPlaySource) sources.get(2);
    // The lock page has index 2, its position in the list, and an ext view type of 1, and it
    // carries chapter 3's play URL.
    assertEquals(2, lock.getIndex());
    assertEquals(1, lock.getExtViewType());
    assertEquals("https://cdn.example.com/ep3.mp4", lock.getVideoUrl());
  }
}
