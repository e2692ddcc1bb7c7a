/*
 * Fills in a ReaderBehaviorManager's dependencies for Dagger. injectMembers() takes one value from
 * each stored provider and passes it to the static inject methods. BehaviorLocalManagerFactory
 * also calls those methods directly after construction, so both paths set the same two fields in
 * the same order.
 */
package com.norsavan.android.app.component.behavior;

import com.norsavan.android.app.ui.module.player.manager.VideoManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills the manager and onlineEventManager fields of an already constructed ReaderBehaviorManager.
 * Both fields are assigned directly, so they must stay non-private within this package.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BehaviorLocalManagerMembersInjector implements MembersInjector<ReaderBehaviorManager> {
    public final Provider<VideoManager> playerManagerProvider;

    public final Provider<BehaviorOnlineManager> onlineEventManagerProvider;

    public BehaviorLocalManagerMembersInjector(Provider<VideoManager> playerManagerProvider,
                    Provider<BehaviorOnlineManager> onlineEventManagerProvider) {
        this.playerManagerProvider = playerManagerProvider;
        this.onlineEventManagerProvider = onlineEventManagerProvider;
    }

    public static MembersInjector<ReaderBehaviorManager> create(
                    Provider<VideoManager> playerManagerProvider,
                    Provider<BehaviorOnlineManager> onlineEventManagerProvider) {
        return new BehaviorLocalManagerMembersInjector(playerManagerProvider, onlineEventManagerProvider);
    }

    @Override
    public void injectMembers(ReaderBehaviorManager instance) {
        // Each call asks the providers again; whether they return the same objects each time
        // depends on how those providers are scoped.
        injectPlayerManager(instance, playerManagerProvider.get());
        injectOnlineEventManager(instance, onlineEventManagerProvider.get());
    }

    // Records which field is injected; renaming the field in ReaderBehaviorManager means this class
    // must be regenerated.
    @InjectedFieldSignature("com.norsavan.android.app.component.behavior.ReaderBehaviorManager.manager")
    public static void injectPlayerManager(ReaderBehaviorManager instance, VideoManager manager) {
        // Overwrites any earlier value with no null check, so a provider that returns null leaves
        // the field null.
        instance.manager = manager;
    }

    @InjectedFieldSignature("com.norsavan.android.app.component.behavior.ReaderBehaviorManager.onlineEventManager")
    public static void injectOnlineEventManager(ReaderBehaviorManager instance,
                    BehaviorOnlineManager onlineEventManager) {
        instance.onlineEventManager = onlineEventManager;
    }
}
