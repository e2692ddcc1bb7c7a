/*
 * Supplies the GoogleServiceManager binding under the ActivityContext qualifier: get() pulls a
 * Context from the held provider and hands it to provideContextInstance, which builds the manager.
 */
package app.context;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata(value = "dagger.hilt.android.qualifiers.ActivityContext")
@ScopeMetadata
public final class ActivityContextFactory implements Factory<GoogleServiceManager> {
  public final Provider<Context> contextProvider;

  public ActivityContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleServiceManager get() {
    // Nothing is cached here, so every call resolves the provider again and returns a new
    // GoogleServiceManager.
    return provideContextInstance(contextProvider.get());
  }

  public static ActivityContextFactory create(Provider<Context> contextProvider) {
    return new ActivityContextFactory(contextProvider);
  }

  public static GoogleServiceManager provideContextInstance(Context context) {
    return new GoogleServiceManager(context);
  }
}
