/*
 * Registers VideoPlayerViewModel with Hilt through two nested modules. One binds the view model
 * into a map keyed by its class name, and the other contributes the same name to the key set.
 */
package com.norsavan.android.app.ui.module.player.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = VideoPlayerViewModel.class
)
public final class VideoPlayerViewModelModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class VideoPlayerViewModelBindsModule {
    /**
     * This binding lives in the view model component, and its map key is the view model's fully
     * qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.norsavan.android.app.ui.module.player.viewmodel.VideoPlayerViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindVideoPlayerViewModel(
        VideoPlayerViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class VideoPlayerViewModelKeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey literal above exactly, or the key set and the map would disagree.
      return "com.norsavan.android.app.ui.module.player.viewmodel.VideoPlayerViewModel";
    }
  }
}
