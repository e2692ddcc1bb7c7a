/*
 * Sets MyApplication's initializer field from a Provider of Initializer. create only wraps the
 * provider. injectMembers asks the provider for an instance on every call and hands it to
 * injectInitializer, which assigns the field directly. The field must therefore be reachable from
 * this package, and the provider decides whether instances are shared.
 */
package com.norsavan.android.app.application;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MyApplicationInjector implements MembersInjector<MyApplication> {
  public final Provider<Initializer> initializerProvider;

  public MyApplicationInjector(Provider<Initializer> initializerProvider) {
    this.initializerProvider = initializerProvider;
  }

  public static MembersInjector<MyApplication> create(Provider<Initializer> initializerProvider) {
    return new MyApplicationInjector(initializerProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    injectInitializer(instance, initializerProvider.get());
  }

  @InjectedFieldSignature("com.norsavan.android.app.application.MyApplication.initializer")
  public static void injectInitializer(MyApplication instance, Initializer initializer) {
    instance.initializer = initializer;
  }
}
