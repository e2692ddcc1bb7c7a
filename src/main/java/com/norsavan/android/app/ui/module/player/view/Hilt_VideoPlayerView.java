/*
 * Base ConstraintLayout for VideoPlayerView that asks Hilt to inject the view's fields as soon as
 * it is constructed. Every constructor calls inject(), which fetches the view component through a
 * lazily created ViewComponentManager and passes this view to
 * VideoPlayerViewComponent.injectMembers.
 */
package com.norsavan.android.app.ui.module.player.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VideoPlayerView extends ConstraintLayout implements GeneratedComponentManagerHolder {
  public ViewComponentManager componentManager;

  /**
   * Guards against injecting twice, for example if inject() is called again after construction.
   */
  public boolean injected = false;

  public Hilt_VideoPlayerView(Context context) {
    super(context);
    inject();
  }

  public Hilt_VideoPlayerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  public Hilt_VideoPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  @TargetApi(21)
  public Hilt_VideoPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    inject();
  }

  /**
   * Runs inside the superclass constructor, so the fields are set before VideoPlayerView's own
   * field initializers run, and an explicit initializer on an injected field would replace the
   * injected value. The cast succeeds only when this object is a VideoPlayerView.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((VideoPlayerViewComponent) generatedComponent()).injectMembers((VideoPlayerView) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Generated component implementation.
   *
   * See {@link dagger.hilt.internal.GeneratedComponentManager#generatedComponent()}.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }
}
