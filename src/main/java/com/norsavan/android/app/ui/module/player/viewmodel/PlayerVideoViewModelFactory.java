/*
 * Builds PlayerVideoViewModel objects in two stages. The constructor receives a SavedStateHandle,
 * a BookDataSource and a ReaderBehaviorManager, and afterwards the VideoManager and
 * VideoChapterPriceManager fields are set through PlayerVideoViewModelMembersInjector. All five
 * values come from providers resolved on every get() call, and the empty scope metadata means
 * nothing is cached here.
 */
package com.norsavan.android.app.ui.module.player.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.norsavan.android.app.component.behavior.ReaderBehaviorManager;
import com.norsavan.android.app.data.db.repository.BookDataSource;
import com.norsavan.android.app.ui.module.player.manager.VideoChapterPriceManager;
import com.norsavan.android.app.ui.module.player.manager.VideoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlayerVideoViewModelFactory implements Factory<PlayerVideoViewModel> {
  /**
   * Provider of the view model's SavedStateHandle, read once per get() call.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public final Provider<BookDataSource> bookDataSourceProvider;

  public final Provider<ReaderBehaviorManager> behaviorManagerProvider;

  public final Provider<VideoManager> videoManagerProvider;

  public final Provider<VideoChapterPriceManager> priceManagerProvider;

  public PlayerVideoViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BookDataSource> bookDataSourceProvider,
      Provider<ReaderBehaviorManager> behaviorManagerProvider,
      Provider<VideoManager> videoManagerProvider,
      Provider<VideoChapterPriceManager> priceManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.bookDataSourceProvider = bookDataSourceProvider;
    this.behaviorManagerProvider = behaviorManagerProvider;
    this.videoManagerProvider = videoManagerProvider;
    this.priceManagerProvider = priceManagerProvider;
  }

  @Override
  public PlayerVideoViewModel get() {
    // Resolves the constructor arguments in declaration order: saved state, book data source, then
    // behavior manager.
    PlayerVideoViewModel instance = newInstance(savedStateHandleProvider.get(), bookDataSourceProvider.get(), behaviorManagerProvider.get());
    // Field injection happens only after the constructor returns, so neither videoManager nor
    // priceManager is assigned while the constructor runs.
    PlayerVideoViewModelMembersInjector.injectVideoManager(instance, videoManagerProvider.get());
    // Sets priceManager after videoManager; both are fresh provider reads for this instance.
    PlayerVideoViewModelMembersInjector.injectPriceManager(instance, priceManagerProvider.get());
    return instance;
  }

  public static PlayerVideoViewModelFactory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BookDataSource> bookDataSourceProvider,
      Provider<ReaderBehaviorManager> behaviorManagerProvider,
      Provider<VideoManager> videoManagerProvider,
      Provider<VideoChapterPriceManager> priceManagerProvider) {
    return new PlayerVideoViewModelFactory(savedStateHandleProvider, bookDataSourceProvider, behaviorManagerProvider, videoManagerProvider, priceManagerProvider);
  }

  /**
   * Creates the view model without its two injected fields, so a caller using this alone must
   * assign videoManager and priceManager itself.
   */
  public static PlayerVideoViewModel newInstance(SavedStateHandle savedStateHandle,
      BookDataSource bookDataSource, ReaderBehaviorManager behaviorManager) {
    return new PlayerVideoViewModel(savedStateHandle, bookDataSource, behaviorManager);
  }
}
