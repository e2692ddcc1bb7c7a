/*
 * A FrameLayout that owns one ExposureHandler built around itself and ties it to the window
 * lifecycle, attaching and detaching it as the view is attached and detached. The callback is kept
 * here and also handed to the handler, which does the measuring and reporting.
 */
package com.norsavan.android.app.ui.module.widget.exposure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container that reports its own exposure through an {@link ExposureHandler}: the callback's
 * show runs once each time the layout comes (almost) wholly on screen while attached to a window.
 */
public class ExposureLayout extends FrameLayout {

  private final ExposureHandler exposureHandler = new ExposureHandler(this);
  private ExposureCallback exposureCallback;

  public ExposureLayout(Context context) {
    super(context);
  }

  public ExposureLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ExposureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ExposureCallback getExposureCallback() {
    return exposureCallback;
  }

  /** A recycled item gets its new callback here; the current span is not reported again. */
  public void setExposureCallback(ExposureCallback callback) {
    exposureCallback = callback;
    // A null callback is stored in the field but not passed on, so the handler keeps whatever
    // callback it had before.
    if (callback != null) {
      exposureHandler.setCallback(callback);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Called after super, so the view is already attached when the handler starts.
    exposureHandler.attach();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    exposureHandler.detach();
  }
}
