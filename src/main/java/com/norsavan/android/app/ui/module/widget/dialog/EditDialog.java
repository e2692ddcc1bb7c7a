/*
 * Shows a titled text input with a confirm button and a close icon, and the confirm button is
 * enabled only while the trimmed input has at least six characters. Each setter stores its value
 * and also applies it at once if onViewCreated has already found the views. A text watcher
 * forwards every edit to an optional TextChangeListener. On dismissal a keyboard utility call runs
 * on the input before the base dismissal.
 */
package com.norsavan.android.app.ui.module.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsavan.android.app.R;
import com.lxj.xpopup.util.KeyboardUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Single-field input dialog; setters stored before the view exists are kept in fields, and the
 * title, confirm text, hint, input type, max length and confirm listener are re-applied in onViewCreated.
 */
public class EditDialog extends BaseMinWidthDialog {

	/**
	 * setDialogTitle shows this when it receives an empty or null title. A title that was never
	 * set keeps the layout's own text, because onViewCreated skips a null title.
	 */
	public static final String DEFAULT_TITLE = "温馨提示";

	public TextView titleView;
	public TextView confirmButton;
	public EditText editText;
	public View closeIcon;

	public String title;
	public String confirmText;
	public String hint;
	public DialogInterface.OnClickListener confirmListener;
	public TextChangeListener textChangeListener;
	public Boolean visible = false;

	public CharSequence tip;
	/**
	 * -1 means unset. setMaxLength and setInputType apply only positive values, so their
	 * unconditional calls in onViewCreated leave the layout's defaults alone.
	 */
	public int maxLength = -1;
	public int inputType = -1;
	public int gravity = -1;
	@ColorRes
	public int textColorRes = -1;

	public EditDialog() {
		setDialogCancelable(true);
		setCanceledOnTouchOutside(false);
		setWidthRatio(0.8f);
	}

	@Override public void dismiss() {
		super.dismiss();
	}

	@Override public void dismissAllowingStateLoss() {
		super.dismissAllowingStateLoss();
	}

	@Override public int getLayoutId() {
		return R.layout.dialog_layout_edit;
	}

	@Override public int getThemeResId() {
		return R.style.TDWidget_TDContentDialog;
	}

	public String getInputText() {
		if (editText != null) {
			// Returns the trimmed text, or an empty string before the view exists.
			return editText.getText().toString().trim();
		}
		return "";
	}

	public void setConfirmEnabled(boolean isEnable) {
		if (confirmButton != null) {
			confirmButton.setEnabled(isEnable);
		}
	}

	public void setConfirmListener(final DialogInterface.OnClickListener listener) {
		this.confirmListener = listener;
		// The listener is stored even before the button exists, so onViewCreated can attach it
		// later. A null listener leaves any earlier click handler on the button.
		if (confirmButton != null && listener != null) {
			confirmButton.setOnClickListener(v -> {
				onConfirmClicked(listener, v);
			});
		}
	}

	public void setConfirmText(String confirmText) {
		this.confirmText = confirmText;
		if (confirmButton != null) {
			// An empty or null confirm text hides the button rather than showing a blank one.
			confirmButton.setVisibility(TextUtils.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
			confirmButton.setText(confirmText);
		}
	}

	public void setInputText(String text) {
		if (editText != null) {
			editText.setText(text);
		}
	}

	public void setInputHint(String hint) {
		this.hint = hint;
		if (editText != null) {
			editText.setHint(hint);
		}
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
		if (editText != null && inputType > 0) {
			editText.setInputType(inputType);
		}
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		if (editText != null && maxLength > 0) {
			// setFilters replaces the whole filter array, so this length filter drops any filters
			// set earlier.
			editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength) {

			}});
		}
	}

	public void setDialogTitle(String title) {
		this.title = title;
		if (titleView != null) {
			titleView.setText(TextUtils.isEmpty(title) ? DEFAULT_TITLE : title);
		}
	}

	@Override public void onDismiss(@NotNull DialogInterface dialog) {
		KeyboardUtils.c(editText);
		super.onDismiss(dialog);
	}

	@Override
	public void onViewCreated(@NonNull @NotNull View view,
		@Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		titleView = view.findViewById(R.id.title);
		confirmButton = view.findViewById(R.id.button_confirm);
		editText = view.findViewById(R.id.edit);
		closeIcon = view.findViewById(R.id.icon_close);
		// With no caller listener, a DefaultClickListener is attached, so the confirm button gets
		// a handler even when none was set.
		setConfirmListener(confirmListener != null ? confirmListener : new DefaultClickListener());
		if (title != null) {
			setDialogTitle(title);
		}
		if (confirmText != null) {
			setConfirmText(confirmText);
		}
		if (hint != null) {
			setInputHint(hint);
		}
		setInputType(inputType);
		setMaxLength(maxLength);

		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (textChangeListener!=null){
					textChangeListener.beforeTextChanged(s,start,count,after);
				}
			}

			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (textChangeListener!=null){
					textChangeListener.onTextChanged(s,start,before,count);
				}
			}

			@Override public void afterTextChanged(Editable s) {
				// Runs on every edit and overrides setConfirmEnabled: the trimmed length must
				// reach 6, so "  abc12 " (five characters after trimming) disables the button. The
				// caller's afterTextChanged runs only after this state change.
				confirmButton.setEnabled(s.toString().trim().length() >= 6);
				if (textChangeListener!=null){
					textChangeListener.afterTextChanged(s);
				}
			}
		});

		closeIcon.setOnClickListener(v -> onCloseClicked(v));
	}

	private void onCloseClicked(View v) {
		dismiss();
	}

	private void onConfirmClicked(DialogInterface.OnClickListener listener, View v) {
		// The callback receives the underlying Dialog and 0 as its which argument; this path does
		// not dismiss the dialog itself.
		listener.onClick(getDialog(), 0);
	}

	/**
	 * May be set before or after the view exists, since the watcher reads the field on each event.
	 */
	public void setTextChangeListener(TextChangeListener textChangeListener) {
		this.textChangeListener = textChangeListener;
	}

	public interface TextChangeListener {
		void beforeTextChanged(CharSequence s, int start, int count, int after);
		void onTextChanged(CharSequence s, int start, int before, int count);
		void afterTextChanged(Editable s);
	}

	public void setContentVisible(Boolean visible) {
		this.visible = visible;
	}

	public void setTip(CharSequence tip) {
		this.tip = tip;
	}

	public void setTextColorRes(@ColorRes int textColorRes) {
		this.textColorRes = textColorRes;
	}

	public void setInputGravity(int gravity) {
		this.gravity = gravity;

	}
}
