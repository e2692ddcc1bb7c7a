/*
 * Sets the videoManager and priceManager fields of a PlayerVideoViewModel. injectMembers reads the
 * two held providers and hands the values to the static helpers, and PlayerVideoViewModelFactory
 * calls those same helpers right after constructing the view model.
 */
package com.norsavan.android.app.ui.module.player.viewmodel;

import com.norsavan.android.app.ui.module.player.manager.VideoChapterPriceManager;
import com.norsavan.android.app.ui.module.player.manager.VideoManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PlayerVideoViewModelMembersInjector implements MembersInjector<PlayerVideoViewModel> {
  /**
   * Read once per injectMembers call.
   */
  public final Provider<VideoManager> videoManagerProvider;

  public final Provider<VideoChapterPriceManager> priceManagerProvider;

  public PlayerVideoViewModelMembersInjector(Provider<VideoManager> videoManagerProvider,
      Provider<VideoChapterPriceManager> priceManagerProvider) {
    this.videoManagerProvider = videoManagerProvider;
    this.priceManagerProvider = priceManagerProvider;
  }

  public static MembersInjector<PlayerVideoViewModel> create(
      Provider<VideoManager> videoManagerProvider,
      Provider<VideoChapterPriceManager> priceManagerProvider) {
    return new PlayerVideoViewModelMembersInjector(videoManagerProvider, priceManagerProvider);
  }

  @Override
  public void injectMembers(PlayerVideoViewModel instance) {
    // Assigns VideoManager before VideoChapterPriceManager, the same order the factory uses, and
    // each call overwrites any earlier values.
    injectVideoManager(instance, videoManagerProvider.get());
    injectPriceManager(instance, priceManagerProvider.get());
  }

  @InjectedFieldSignature("com.norsavan.android.app.ui.module.player.viewmodel.PlayerVideoViewModel.priceManager")
  public static void injectPriceManager(PlayerVideoViewModel instance,
      VideoChapterPriceManager priceManager) {
    // Writes the view model's field directly; a null argument is stored unchanged.
    instance.priceManager = priceManager;
  }

  @InjectedFieldSignature("com.norsavan.android.app.ui.module.player.viewmodel.PlayerVideoViewModel.videoManager")
  public static void injectVideoManager(PlayerVideoViewModel instance,
      VideoManager videoManager) {
    // Writes videoManager directly in the same way, which works because this code can reach the
    // field from within this package.
    instance.videoManager = videoManager;
  }
}
