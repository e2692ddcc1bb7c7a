/*
 * Builds ReadingSplitTimeManager objects for Dagger by pulling a Context and a VideoManager from
 * two providers and passing both to the manager's constructor. create() only wraps the providers,
 * and get() resolves them on each call.
 */
package com.norsavan.android.app.ui.module.player.manager;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityScoped")
@QualifierMetadata("dagger.hilt.android.qualifiers.ActivityContext")
@DaggerGenerated
public final class ReadingSplitTimeManagerFactory implements Factory<ReadingSplitTimeManager> {
  public final Provider<Context> contextProvider;

  public final Provider<VideoManager> videoManagerProvider;

  public ReadingSplitTimeManagerFactory(Provider<Context> contextProvider,
      Provider<VideoManager> videoManagerProvider) {
    this.contextProvider = contextProvider;
    this.videoManagerProvider = videoManagerProvider;
  }

  @Override
  public ReadingSplitTimeManager get() {
    // Resolves both providers on each call, context first, and builds a new manager. The factory
    // stores no result, so any reuse within an activity has to come from the component that wraps
    // it.
    return newInstance(contextProvider.get(), videoManagerProvider.get());
  }

  public static ReadingSplitTimeManagerFactory create(Provider<Context> contextProvider,
      Provider<VideoManager> videoManagerProvider) {
    return new ReadingSplitTimeManagerFactory(contextProvider, videoManagerProvider);
  }

  public static ReadingSplitTimeManager newInstance(Context context, VideoManager videoManager) {
    return new ReadingSplitTimeManager(context, videoManager);
  }
}
