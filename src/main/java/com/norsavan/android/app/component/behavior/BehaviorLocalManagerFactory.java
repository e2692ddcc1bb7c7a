/*
 * Builds ReaderBehaviorManager instances for Dagger. get() creates one with the no-argument
 * constructor, then sets its two fields through the members injector's static methods, taking a
 * value from each provider on every call. create() only stores the two providers, so whether the
 * VideoManager and BehaviorOnlineManager are shared depends on those providers.
 */
package com.norsavan.android.app.component.behavior;

import com.norsavan.android.app.ui.module.player.manager.VideoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * This factory does not cache. Each get() builds a new ReaderBehaviorManager, and the singleton
 * scope recorded here is applied by whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BehaviorLocalManagerFactory implements Factory<ReaderBehaviorManager> {
    public final Provider<VideoManager> playerManagerProvider;

    public final Provider<BehaviorOnlineManager> onlineEventManagerProvider;

    public BehaviorLocalManagerFactory(Provider<VideoManager> playerManagerProvider,
                    Provider<BehaviorOnlineManager> onlineEventManagerProvider) {
        this.playerManagerProvider = playerManagerProvider;
        this.onlineEventManagerProvider = onlineEventManagerProvider;
    }

    @Override
    public ReaderBehaviorManager get() {
        ReaderBehaviorManager instance = newInstance();
        // Construction must come before injection because the dependencies go into fields, not the
        // constructor; a manager obtained from newInstance() alone has both fields unset.
        BehaviorLocalManagerMembersInjector.injectPlayerManager(instance, playerManagerProvider.get());
        BehaviorLocalManagerMembersInjector.injectOnlineEventManager(instance, onlineEventManagerProvider.get());
        return instance;
    }

    public static BehaviorLocalManagerFactory create(Provider<VideoManager> playerManagerProvider,
                    Provider<BehaviorOnlineManager> onlineEventManagerProvider) {
        return new BehaviorLocalManagerFactory(playerManagerProvider, onlineEventManagerProvider);
    }

    public static ReaderBehaviorManager newInstance() {
        return new ReaderBehaviorManager();
    }
}
