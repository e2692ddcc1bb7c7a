/*
 * Toolbar that inflates its own layout into itself and exposes the left icon, left and right
 * texts, right icon, centred title and containers as public fields for callers to style. A tap on
 * the left icon, or the back key reaching the toolbar, finishes the host activity unless a left
 * click listener is set. The setters touch views that initViews looks up, so initViews must run
 * first, and every constructor calls it.
 */
package com.norsavan.android.app.ui.module.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.norsavan.android.app.R;
import com.norsavan.android.app.common.util.DensityUtils;

public class ZSToolBar extends Toolbar implements View.OnClickListener {

  public ImageView leftIcon;
  public TextView tvLeft;
  public TextView tvRight;
  public FrameLayout rightContainer;
  public ImageView rightIcon;
  public TextView titleText;
  public View.OnClickListener leftClickListener;
  public RelativeLayout toolbarContainer;
  public Context context;
  /**
   * Note the near-identical names: toolBarContainer holds rl_tool_bar_container, while
   * toolbarContainer (lower-case b) holds the view with id toolbar.
   */
  public RelativeLayout toolBarContainer;

  //自定义布局后，自己的初始化
  public ZSToolBar(@NonNull Context context) {
    super(context);
    initViews(context);
  }

  //原本有的自定义布局的添加
  public ZSToolBar addCustomView(View view) {
    // Hides the built-in bar content and adds the view to the toolbar container, filling both
    // dimensions (-1 is MATCH_PARENT). That container is a RelativeLayout, so the params it
    // assigns are RelativeLayout.LayoutParams and the cast holds.
    this.toolBarContainer.setVisibility(GONE);
    this.toolbarContainer.addView(view, -1, -1);
    view.setLayoutParams(
        (RelativeLayout.LayoutParams) view.getLayoutParams());
    return this;
  }

  public void initViews(Context context) {
    this.context = context;
    // Attaches the inflated views directly to this toolbar, so the findViewById calls below search
    // this view's own subtree.
    LayoutInflater.from(context).inflate(R.layout.toolbar_layout, this);
    toolBarContainer = findViewById(R.id.rl_tool_bar_container);
    tvLeft = findViewById(R.id.tv_left);
    tvRight = findViewById(R.id.tv_right);
    toolbarContainer = findViewById(R.id.toolbar);
    leftIcon = findViewById(R.id.iv_left);
    rightContainer = findViewById(R.id.fl_right);
    rightIcon = findViewById(R.id.iv_right);
    titleText = findViewById(R.id.title);
    // Only the left icon is wired to onClick; the right side gets its listener through
    // setRightClickListener.
    leftIcon.setOnClickListener(this);
  }

  public ZSToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public ZSToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  public void setTitles(String leftText, String rightText, int leftIconRes, int rightIconRes) {
    if (!TextUtils.isEmpty(leftText)) {
      tvLeft.setText(leftText);
    }
    // Resource ids are applied only when positive. A value of 0 or less keeps the current image,
    // and an empty left text keeps the current left label.
    if (leftIconRes > 0) {
      leftIcon.setImageResource(leftIconRes);
    }
    if (rightIconRes > 0) {
      rightIcon.setImageResource(rightIconRes);
    }
    if (!TextUtils.isEmpty(rightText)) {
      tvRight.setVisibility(View.VISIBLE);
      tvRight.setText(rightText);
    } else {
      tvRight.setVisibility(View.GONE);
    }
  }

  //标题居中
  public ZSToolBar setCenterTitle(String title) {
    // Runs even when the title is empty, dropping the content insets to 0 and giving the left icon
    // 16dp of left padding.
    resetInsets();
    if (TextUtils.isEmpty(title)) {
      return this;
    }
    titleText.setVisibility(View.VISIBLE);
    titleText.setText(title);
    return this;
  }

  public final void resetInsets() {
    setContentInsetsAbsolute(0, 0);
    leftIcon.setPadding(DensityUtils.dp2px(getContext(), 16), 0, 0, 0);
  }

  public ZSToolBar removeCustomView(final View child) {
    if (child != null) {
      toolbarContainer.removeView(child);
    }
    return this;
  }

  //自定义点击事件，获取执行回调
  public ZSToolBar setLeftClickListener(View.OnClickListener leftBackClickCallback) {
    // Passing null restores the default, where a left-icon tap finishes the activity.
    this.leftClickListener = leftBackClickCallback;
    return this;
  }

  //右上角点击事件
  public ZSToolBar setRightClickListener(View.OnClickListener rightBackClickCallback) {
    // A null callback is ignored, so an existing right listener cannot be cleared through this
    // method.
    if (rightBackClickCallback != null) {
      rightContainer.setOnClickListener(rightBackClickCallback);
    }
    return this;
  }

  public TextView getGravityTitle() {
    return this.titleText;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.iv_left) {
      if (context == null) {
        return;
      }
      // Nothing happens unless the context is an Activity that is not already finishing, so a
      // repeated tap does not call finish twice.
      if (context instanceof Activity && !((Activity) context).isFinishing()) {
        if (null != leftClickListener) {
          leftClickListener.onClick(v);
        } else {
          ((Activity) getContext()).finish();
        }
      }
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (KeyEvent.KEYCODE_BACK == keyCode) {
      // Routes the back key through the left icon's click, so it follows the same
      // listener-or-finish rule, and consumes the event.
      findViewById(R.id.iv_left).performClick();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  public void setTvLeft(String title) {
    tvLeft.setVisibility(VISIBLE);
    tvLeft.setText(title);
  }

  public void setTvRight(String title) {
    tvRight.setVisibility(VISIBLE);
    tvRight.setText(title);
  }

  //背景颜色
  public void setColor(int color) {
    toolbarContainer.setBackgroundColor(color);
  }

  //ToolBar黑白
  public void setDuck(boolean isDuck) {
    if (isDuck) {
      titleText.setTextColor(Color.BLACK);
      leftIcon.setImageResource(R.drawable.ic_navigation_back_white);
    } else {
      titleText.setTextColor(Color.WHITE);
      leftIcon.setImageResource(R.drawable.ic_navigation_back);
    }
  }

  public void setIvRight(int resId) {
    rightIcon.setVisibility(VISIBLE);
    rightIcon.setImageResource(resId);
  }

  //? 黑白
  public void setRightIcon(boolean isDuck) {
    if (isDuck) {
      rightIcon.setImageResource(R.drawable.ic_black_question_mark);
    } else {
      rightIcon.setImageResource(R.drawable.ic_white_question_mark);
    }
  }

  //右边文字颜色
  public void setRightTxt(boolean isDuck) {
    if (isDuck) {
      tvRight.setTextColor(Color.BLACK);
    } else {
      tvRight.setTextColor(Color.WHITE);
    }
  }

  //右边文字颜色
  public void setTvRightColor(String colorString) {
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
    tvRight.setTextColor(Color.parseColor(colorString));
  }
}
