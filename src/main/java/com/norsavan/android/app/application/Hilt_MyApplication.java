/*
 * Creates the dependency graph by reflection and injects MyApplication from it. componentManager
 * owns the graph and gets it from the reflective supplier on first use. generatedComponent reads
 * the graph. onCreate calls hiltInternalInject before super.onCreate, and that method casts the
 * graph to MyApplication_GeneratedInjector and injects this object once.
 */
package com.norsavan.android.app.application;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for MyApplication that owns the application's one dependency graph. The Hilt runtime finds
 * it here (the application is a GeneratedComponentManagerHolder) when an activity, fragment or view
 * asks for its component, and MyApplication's members are injected from it before onCreate runs.
 */
public abstract class Hilt_MyApplication extends Application implements GeneratedComponentManagerHolder {
  private static final String GRAPH = "com.norsavan.android.app.application.AppComponent";

  private boolean injected = false;

  // The manager builds the graph on first use and keeps it, so the process has exactly one. The
  // graph is named here, not linked: AppComponent is built from every screen, and the application,
  // which most of the app reads, does not wait for all of them to compile.
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      try {
        // Finds the class by name and calls its static no-argument create; invoke gets a null
        // receiver because the method is static.
        return Class.forName(GRAPH).getMethod("create").invoke(null);
      } catch (ReflectiveOperationException e) {
        // A missing class or create method stops start-up here, with the reflective error kept as
        // the cause.
        throw new IllegalStateException("The dependency graph " + GRAPH + " cannot be created", e);
      }
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // @CallSuper makes subclasses call this. Their onCreate code after the super call therefore
    // already sees the injected fields.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag makes any later call do nothing, so members are injected once per application
    // object.
    if (!injected) {
      injected = true;
      ((MyApplication_GeneratedInjector) generatedComponent()).injectMyApplication(UnsafeCasts.<MyApplication>unsafeCast(this));
    }
  }
}
