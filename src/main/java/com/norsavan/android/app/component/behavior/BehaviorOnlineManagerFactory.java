/*
 * Dagger factory for BehaviorOnlineManager, which has no dependencies. create() returns one shared
 * factory held by the nested holder class, but get() still builds a new BehaviorOnlineManager on
 * every call, so the singleton scope recorded in the annotation is not enforced here.
 */
package com.norsavan.android.app.component.behavior;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BehaviorOnlineManagerFactory implements Factory<BehaviorOnlineManager> {
    @Override
    public BehaviorOnlineManager get() {
        return newInstance();
    }

    public static BehaviorOnlineManagerFactory create() {
        return InstanceHolder.getInstance();
    }

    public static BehaviorOnlineManager newInstance() {
        return new BehaviorOnlineManager();
    }

    public static final class InstanceHolder {
        public static final BehaviorOnlineManagerFactory INSTANCE = new BehaviorOnlineManagerFactory();

        public static BehaviorOnlineManagerFactory getInstance() {
            return INSTANCE;
        }
    }
}
