/*
 * Builds a section header or footer for grouped lists: it inflates a label layout into itself,
 * aligns its content to the bottom and keeps the label in headerTextView. setText hides the label
 * whenever the text is null or empty. The title constructors run the basic setup first and then
 * apply the title, and the footer form also zeroes the bottom padding.
 */
package com.norsavan.android.app.ui.module.widget.groupview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsavan.android.app.R;

public class TDGroupViewSectionHeaderFooterView extends LinearLayout {

    public TextView headerTextView;

    public TDGroupViewSectionHeaderFooterView(Context context) {
        this(context, null, 0);
    }

    public TDGroupViewSectionHeaderFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TDGroupViewSectionHeaderFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Declared final because the constructor calls it, so subclasses cannot change the setup the
     * constructor runs.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.group_section_view, this, true);
        setGravity(Gravity.BOTTOM);
        headerTextView = findViewById(R.id.group_list_section_header_textView);
    }

    public void setText(CharSequence text) {
        // The text is still assigned after hiding, so getTextView().getText() reflects the latest
        // call even when the label is hidden.
        if (TextUtils.isEmpty(text)) {
            headerTextView.setVisibility(GONE);
        } else {
            headerTextView.setVisibility(VISIBLE);
        }
        headerTextView.setText(text);
    }

    public TextView getTextView() {
        return headerTextView;
    }

    public void setTextGravity(int gravity) {
        headerTextView.setGravity(gravity);
    }

    public TDGroupViewSectionHeaderFooterView(Context context, CharSequence title) {
        this(context);
        setText(title);
    }

    public TDGroupViewSectionHeaderFooterView(Context context, CharSequence title, boolean isFooter) {
        this(context);
        if (isFooter) {
            // Keeps the other padding values and sets only the bottom padding to zero.
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), 0);
        }
        setText(title);
    }
}
