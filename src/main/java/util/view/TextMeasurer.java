/*
 * Lazily created singleton that measures the text inside a TextView from its paint, capping height
 * and width at the view's size minus the sum of the padding arguments.
 */
package util.view;

import android.graphics.Paint;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

public class TextMeasurer {

    public static TextMeasurer instance;

    public static TextMeasurer getInstance() {

        // Checked again inside the lock so that two threads racing past the first check create
        // only one instance.
        if (instance == null) {
            //两次判断null防止线程阻塞
            synchronized (TextMeasurer.class) {
                if (instance == null) {
                    instance = new TextMeasurer();
                }
            }
        }
        return instance;
    }


    /**
     * 当内容显示不下时，高度将会是控件高度减去padding
     *
     * @param textView 要测量的控件
     * @param padding  padding参数
     */
    public float measureTextHeight(TextView textView, int padding, int paddingTop, int paddingBottom, int paddingLeft) {

        float textHeight = 0;
        float contentHeight = 0;


        // A null view gives 0.
        if (textView == null) {
            return textHeight;
        }

        Paint.FontMetrics fontMetrics = textView.getPaint().getFontMetrics();
        textHeight = fontMetrics.bottom - fontMetrics.top;
        textHeight = Math.abs(textHeight);

        // Line height is the font metrics' bottom minus top, multiplied by getLineCount, which is
        // 0 before the view has a layout.
        contentHeight = textHeight * textView.getLineCount();

        // All four padding values are added together, whichever side they name.
        int allPadding = 0;
        allPadding += padding;
        allPadding += paddingTop;
        allPadding += paddingBottom;
        allPadding += paddingLeft;


        // Example: 3 lines of 20px give 60; a 50px view with a padding sum of 10 has 40 available,
        // so 40 is returned.
        float containerHeight = textView.getHeight() - allPadding;

        //考虑padding
        textHeight = contentHeight > containerHeight ? containerHeight : contentHeight;

        return textHeight;
    }

    public float measureTextWidth(TextView textView, int padding, int paddingTop, int paddingBottom, int paddingLeft) {
        float textWidth = 0;
        if (textView == null) {
            return textWidth;
        }

        String text = textView.getText().toString();

        if (text.contains("\n")) {
            // Limit -1 keeps trailing empty lines; the widest line, measured without wrapping, is
            // taken as the text width.
            String[] divide = text.split("\n", -1);
            ArrayList<Float> temp = new ArrayList<>(divide.length);
            for (String s : divide) {
                temp.add(textView.getPaint().measureText(s));
            }
            textWidth = Collections.max(temp);
        } else {
            textWidth = textView.getPaint().measureText(text);
        }

        int allPadding = 0;
        allPadding += padding;
        allPadding += paddingTop;
        allPadding += paddingBottom;
        allPadding += paddingLeft;

        // All four paddings are subtracted from the width as well; for example, a widest line of
        // 120px in a 100px view with a padding sum of 8 gives 92.
        float containerWidth = textView.getWidth() - allPadding;

        //考虑padding
        textWidth = textWidth > containerWidth ? containerWidth : textWidth;

        return textWidth;
    }

}
