/*
 * Fragment dialog base that sizes its window from fractions of the screen once its view exists,
 * and keeps an ordered list of button descriptions. widthRatio and heightRatio must be set before
 * onViewCreated reads them, as the subclass constructors here do.
 */
package com.norsavan.android.app.ui.module.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import com.norsavan.android.app.common.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class BaseMinWidthDialog extends TDFragmentDialog {

  /**
   * Button styles are the consecutive values 1 to 4, running from default to cancel.
   */
  public static final int STYLE_DEFAULT = 1;
  public static final int STYLE_POSITIVE = STYLE_DEFAULT + 1;
  public static final int STYLE_NEGATIVE = STYLE_POSITIVE + 1;
  public static final int STYLE_CANCEL = STYLE_NEGATIVE + 1;
  public static final float DEFAULT_WIDTH_RATIO = 0.65f;
  /**
   * Any heightRatio of 0 or less, this -1 included, leaves the window height as WRAP_CONTENT.
   */
  public static final float WRAP_CONTENT_HEIGHT = -1f;
  public List<ButtonItem> buttons = new ArrayList<>();
  public float widthRatio = DEFAULT_WIDTH_RATIO;
  public float heightRatio = WRAP_CONTENT_HEIGHT;

  @Override
  public void onViewCreated(@NonNull @NotNull View view,
      @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Window window = getDialog().getWindow();
    int height = heightRatio > 0 ? (int) (ScreenUtils.getScreenHeight() * heightRatio)
        : ViewGroup.LayoutParams.WRAP_CONTENT;
    // The window is resized only for a width ratio strictly between 0 and 1; otherwise the height
    // ratio is ignored as well. Example: a screen width of 1080 and the default 0.65 give 702px.
    if (window != null && widthRatio > 0 && widthRatio < 1) {
      window.setLayout((int) (ScreenUtils.getScreenWidth() * widthRatio), height);
    }
  }

  public void addButton(int style, CharSequence text,
      DialogInterface.OnClickListener listener) {
    // Buttons are appended in call order, and duplicates are kept.
    buttons.add(new ButtonItem(style, text, listener));
  }

  public void addTextButton(int style, String text) {
    buttons.add(new ButtonItem(style, text, null));
  }

  public void setHeightRatio(float heightRatio) {
    this.heightRatio = heightRatio;
  }

  public void setWidthRatio(@FloatRange(from = 0, to = 1) float ratio) {
    this.widthRatio = ratio;
  }

  public static class ButtonItem {

    public DialogInterface.OnClickListener listener;
    public CharSequence text;
    public int style;

    public ButtonItem(int style, CharSequence text, DialogInterface.OnClickListener listener) {
      this.style = style;
      this.text = text;
      this.listener = listener;
    }
  }
}
