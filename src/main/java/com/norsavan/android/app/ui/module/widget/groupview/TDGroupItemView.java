/*
 * A list-row view for grouped settings screens: it inflates a fixed row layout into itself, reads
 * styled attributes for the icon, text, detail text, their colours and the accessory type, and
 * then routes each value through the public setters. setAccessoryType decides what sits in the
 * accessory container or the wide container, and the add methods only act when the matching
 * accessory type is current, so the type must be set before views are added. onLayout runs the
 * normal RelativeLayout pass and then moves the red dot and the "new" tip, centring both
 * vertically. The text setters hide their view whenever the text is null or empty.
 */
package com.norsavan.android.app.ui.module.widget.groupview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;

import com.norsavan.android.app.R;
import com.norsavan.android.app.common.util.CommonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TDGroupItemView extends RelativeLayout {
  public static final int RED_DOT_POSITION_AFTER_TEXT = 0;
  public static final int RED_DOT_POSITION_END = 1;

  /**
   * Read in onLayout; a value other than the two constants makes onLayout return early, which also
   * skips placing the "new" tip.
   */
  @RedDotPosition
  public int redDotPosition = RED_DOT_POSITION_AFTER_TEXT;

  public ImageView imageView;
  public LinearLayout textContainer;
  public TextView textView;
  public TextView subTextView;
  public ImageView redDotView;
  public ViewStub newTipStub;
  /**
   * Stays null until setNewTipVisible(true) first inflates newTipStub; later calls reuse the same
   * view.
   */
  public View newTipView;
  public TextView detailTextView;
  public Space spaceView;
  public ViewGroup containerView;
  public ViewGroup accessoryContainer;
  // custom values
  @AccessoryType
  public int accessoryType;
  /**
   * Created once, on the first ACCESSORY_SWITCH, and reused after that; it is neither clickable
   * nor enabled, so the row's owner has to change its checked state in code.
   */
  public CheckBox switchView;
  /**
   * Replaced by a fresh image view each time ACCESSORY_CUSTOM_ARROW is set, and null before that.
   */
  public ImageView customImageView;
  /**
   * Null until ACCESSORY_EDIT_TEXT inflates the edit layout.
   */
  public EditText editTextView;

  /**
   * initView reads the accessory type as an int from styleable index 0, with ACCESSORY_NONE as the
   * default when the attribute is absent.
   */
  public static final int ACCESSORY_NONE = 0;
  public static final int ACCESSORY_ARROW = 1;
  public static final int ACCESSORY_SWITCH = 2;
  public static final int ACCESSORY_CONTAINER = 3;
  public static final int ACCESSORY_CLEAR = 4;
  public static final int ACCESSORY_EDIT_TEXT = 5;
  public static final int ACCESSORY_VIEW_CONTAINER = 6;
  public static final int ACCESSORY_CUSTOM_ARROW = 7;

  // @formatter:off
  @IntDef({
          RED_DOT_POSITION_AFTER_TEXT,
          RED_DOT_POSITION_END
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface RedDotPosition {}
  @IntDef({
          ACCESSORY_NONE,
          ACCESSORY_ARROW,
          ACCESSORY_SWITCH,
          ACCESSORY_CONTAINER,
          ACCESSORY_CLEAR,
          ACCESSORY_EDIT_TEXT,
          ACCESSORY_VIEW_CONTAINER,
          ACCESSORY_CUSTOM_ARROW
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface AccessoryType {}
  // @formatter:on

  public interface LayoutParamsConfig {
    /**
     * Receives the image view's current params, and whatever it returns is set back on the image
     * view.
     */
    RelativeLayout.LayoutParams apply(RelativeLayout.LayoutParams lp);
  }

  public TDGroupItemView(Context context) {
    this(context, null);
  }

  public TDGroupItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TDGroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs, defStyleAttr);
  }

  /**
   * The attributes are read by their position in R.styleable.TDGroupItemView, and the array is
   * recycled before any child view is touched. The setters run only after every field is found,
   * because each one dereferences those fields.
   */
  public void initView(Context context, AttributeSet attrs, int defStyleAttr) {
    LayoutInflater.from(context).inflate(R.layout.group_item_view, this, true);
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TDGroupItemView, defStyleAttr, 0);
    final int accessoryType_ = ta.getInt(0, ACCESSORY_NONE);
    final int textColor_ = ta.getColor(3,
        ContextCompat.getColor(getContext(), R.color.comm_text_h1_color));
    final int detailTextColor_ = ta.getColor(1,
        ContextCompat.getColor(getContext(), R.color.comm_warning_color));
    final Drawable image_ = ta.getDrawable(4);
    final String text_ = ta.getString(5);
    final String detailText_ = ta.getString(2);
    ta.recycle();
    // init views
    imageView = findViewById(R.id.group_list_item_imageView);
    textContainer = findViewById(R.id.group_list_item_textContainer);
    textView = findViewById(R.id.group_list_item_textView);
    textView.setTextColor(textColor_);
    subTextView = findViewById(R.id.group_list_item_subTextView);
    redDotView = findViewById(R.id.group_list_item_tips_dot);
    newTipStub = findViewById(R.id.group_list_item_tips_new);
    detailTextView = findViewById(R.id.group_list_item_detailTextView);
    spaceView = findViewById(R.id.group_list_item_space);
    detailTextView.setTextColor(detailTextColor_);
    accessoryContainer = findViewById(R.id.group_list_item_accessoryView);
    containerView = findViewById(R.id.view_container);
    // custom values
    setAccessoryType(accessoryType_);
    setImageDrawable(image_);
    setText(text_);
    setDetailText(detailText_);
    // Sets 16dp of left and right padding and zero top and bottom padding, replacing any padding
    // given in XML.
    setPadding(CommonUtils.dipToPx(16.0F), 0, CommonUtils.dipToPx(16.0F), CommonUtils.dipToPx(0.0F));
  }

  /**
   * Showing the tip also hides the red dot, but hiding the tip does not bring the red dot back.
   */
  public void setNewTipVisible(boolean visible) {
    if (visible) {
      if (newTipView == null) {
        newTipView = newTipStub.inflate();
      }
      newTipView.setVisibility(VISIBLE);
      redDotView.setVisibility(GONE);
    } else {
      if (newTipView != null && newTipView.getVisibility() == VISIBLE) {
        newTipView.setVisibility(GONE);
      }
    }
  }

  public void setImageLayoutConfig(LayoutParamsConfig lpConfig) {
    if (lpConfig != null) {
      // The cast needs the image view's params to be RelativeLayout params, which holds while its
      // parent is a RelativeLayout.
      LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
      imageView.setLayoutParams(lpConfig.apply(layoutParams));
    }
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    if (redDotView != null && redDotView.getVisibility() == VISIBLE) {
      // The dot is centred vertically in the row: with a height of 100px and a 10px dot, topPoint
      // = 50 - 5 = 45.
      final int vCentre = getHeight() / 2;
      final int redDotHeight = redDotView.getMeasuredHeight();
      final int topPoint = vCentre - redDotHeight / 2;

      int leftPoint;
      switch (redDotPosition) {
        case RED_DOT_POSITION_AFTER_TEXT:
          // The x position is the left edge of the text container plus the drawn width of the text
          // plus 4dp. For example, with the container at 40px, text measuring 120px and 4dp equal
          // to 12px at 3x density, leftPoint is 172.
          leftPoint = (int) (textContainer.getLeft() + textView.getPaint().measureText(textView.getText().toString())
              + CommonUtils.dipToPx(4.0F));
          break;
        case RED_DOT_POSITION_END:
          // Aligns the dot's right edge with the right edge of the text container.
          leftPoint = textContainer.getLeft() + textContainer.getWidth() - redDotView.getMeasuredWidth();
          break;
        default:
          return;
      }

      redDotView.layout(leftPoint, topPoint, leftPoint + redDotView.getMeasuredWidth(), topPoint + redDotView.getMeasuredHeight());
    }
    if (newTipView != null && newTipView.getVisibility() == VISIBLE) {
      final int vCentre = getHeight() / 2;
      final int height = newTipView.getMeasuredHeight();
      final int top = vCentre - height / 2;
      // The tip is right-aligned to the text container, the same spot RED_DOT_POSITION_END uses,
      // which is why showing the tip hides the dot.
      newTipView.layout(textContainer.getRight() - newTipView.getMeasuredWidth(), top, textContainer.getRight(),
          top + newTipView.getMeasuredHeight());
    }
  }

  /**
   * Only the accessory container is emptied here, not containerView, so calling
   * ACCESSORY_EDIT_TEXT again adds another inflated edit view.
   */
  public void setAccessoryType(@AccessoryType int accessoryType) {
    // remove last items
    accessoryContainer.removeAllViews();
    this.accessoryType = accessoryType;
    switch (accessoryType) {
      case ACCESSORY_NONE:
        accessoryContainer.setVisibility(View.GONE);
        break;
      case ACCESSORY_SWITCH:
        if (switchView == null) {
          switchView = new CheckBox(getContext());
          switchView.setLayoutParams(getAccessoryLayoutParams());
          switchView.setClickable(false);
          switchView.setEnabled(false);
        }
        accessoryContainer.addView(switchView);
        accessoryContainer.setVisibility(View.VISIBLE);
        break;
      case ACCESSORY_ARROW:
        // A new arrow view is built on each call, and unlike ACCESSORY_CUSTOM_ARROW it is not kept
        // in a field.
        ImageView imageArrow = getAccessoryImageView();
        imageArrow.setImageResource(R.drawable.user_space_arrow);
        accessoryContainer.addView(imageArrow);
        accessoryContainer.setVisibility(View.VISIBLE);
        break;
      case ACCESSORY_CONTAINER:
        // Left empty so that addAccessoryView and addAccessoryViewWithArrow can fill it.
        accessoryContainer.setVisibility(View.VISIBLE);
        break;
      case ACCESSORY_CLEAR:
        // This calls removeAllViews on the row itself, detaching the whole inflated layout; the
        // fields still point at the detached views.
        removeAllViews();
        break;
      case ACCESSORY_CUSTOM_ARROW:
        customImageView = getAccessoryImageView();
        customImageView.setImageResource(R.drawable.user_space_arrow);
        accessoryContainer.addView(customImageView);
        accessoryContainer.setVisibility(View.VISIBLE);
        break;
      case ACCESSORY_EDIT_TEXT:
        View view = getAccessoryEditView();
        editTextView = view.findViewById(R.id.edit);
        containerView.addView(view);
        // The spacer is hidden so the container takes its place in the row.
        spaceView.setVisibility(View.GONE);
        containerView.setVisibility(View.VISIBLE);
        break;
      case ACCESSORY_VIEW_CONTAINER:
        spaceView.setVisibility(View.GONE);
        containerView.setVisibility(View.VISIBLE);
        break;
      // An unknown type still leaves the accessory container emptied, with its visibility
      // unchanged.
      default:
        break;
    }
  }

  public void setDetailText(CharSequence text) {
    detailTextView.setText(text);
    if (TextUtils.isEmpty(text)) {
      detailTextView.setVisibility(GONE);
    } else {
      detailTextView.setVisibility(VISIBLE);
    }
  }

  public void setImageDrawable(Drawable drawable) {
    if (drawable == null) {
      imageView.setVisibility(View.GONE);
    } else {
      imageView.setImageDrawable(drawable);
      imageView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * requestLayout makes onLayout run again and place the dot at the new position.
   */
  public void setRedDotPosition(@RedDotPosition int position) {
    redDotPosition = position;
    requestLayout();
  }

  public void setSubText(CharSequence text) {
    subTextView.setText(text);
    if (TextUtils.isEmpty(text)) {
      subTextView.setVisibility(GONE);
    } else {
      subTextView.setVisibility(VISIBLE);
    }
  }

  public void setText(CharSequence text) {
    textView.setText(text);
    if (TextUtils.isEmpty(text)) {
      textView.setVisibility(GONE);
    } else {
      textView.setVisibility(VISIBLE);
    }
  }

  public void hideSpace() {
    spaceView.setVisibility(GONE);
  }

  public void showSpace() {
    spaceView.setVisibility(VISIBLE);
  }

  public ViewGroup getAccessoryContainerView() {
    return accessoryContainer;
  }

  public int getAccessoryType() {
    return accessoryType;
  }

  public ImageView getCustomImage() {
    return customImageView;
  }

  public CharSequence getDetailText() {
    return detailTextView.getText();
  }

  public TextView getDetailTextView() {
    return detailTextView;
  }

  public EditText getEditTextView() {
    return editTextView;
  }

  public CheckBox getSwitch() {
    return switchView;
  }

  public CharSequence getText() {
    return textView.getText();
  }

  public TextView getTextView() {
    return textView;
  }

  private ViewGroup.LayoutParams getAccessoryLayoutParams() {
    return new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  private ImageView getAccessoryImageView() {
    ImageView imageView = new ImageView(getContext());
    imageView.setLayoutParams(getAccessoryLayoutParams());
    imageView.setScaleType(ImageView.ScaleType.CENTER);
    return imageView;
  }

  private View getAccessoryEditView() {
    // The layout is inflated with no parent, so its root's XML layout params are not applied
    // before it is added to containerView.
    return inflate(getContext(), R.layout.item_edit_text, null);
  }

  // for custom accessory type only
  public void addAccessoryView(View view) {
    // When the type is anything else, the view is silently dropped.
    if (accessoryType == ACCESSORY_CONTAINER) {
      accessoryContainer.addView(view);
    }
  }

  /**
   * Only works with ACCESSORY_CONTAINER; it wraps the view and an arrow in a horizontal
   * LinearLayout that fills the height and centres both vertically.
   */
  public void addAccessoryViewWithArrow(View view) {
    if (accessoryType == ACCESSORY_CONTAINER) {
      LinearLayout ll = new LinearLayout(getContext());
      ll.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
      ll.setGravity(Gravity.CENTER_VERTICAL);
      ImageView arrow = getAccessoryImageView();
      arrow.setImageResource(R.drawable.user_space_arrow);
      ll.addView(view);
      ll.addView(arrow);
      accessoryContainer.addView(ll);
    }
  }

  public void addContainerView(View view) {
    // Only ACCESSORY_VIEW_CONTAINER makes containerView visible, so any other type drops the view.
    if (accessoryType == ACCESSORY_VIEW_CONTAINER) {
      containerView.addView(view);
    }
  }

  public void setRedDotVisible(boolean redDotVisible) {
    setRedDotVisibleWithConfig(redDotVisible, true);
  }

  /**
   * The dot is shown only when both flags are true; setRedDotVisible passes true for the second
   * one.
   */
  public void setRedDotVisibleWithConfig(boolean redDotVisible, boolean configSyncShow) {
    redDotView.setVisibility(redDotVisible && configSyncShow ? VISIBLE : GONE);
  }

  public void setDetailColor(int colorId) {
    detailTextView.setTextColor(ContextCompat.getColor(getContext(), colorId));
  }

  public void setDetailTextSize(float detailTextSize) {
    detailTextView.setTextSize(detailTextSize);
  }

  /**
   * Sets the visibility directly, whether or not any sub text is present, unlike setSubText.
   */
  public void setSubTextVisibility(int visibility) {
    subTextView.setVisibility(visibility);
  }
}
