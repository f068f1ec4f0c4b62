/*
 * Lays out the text's lines by hand. After the normal measure, onMeasure strips the text's line
 * breaks and has autoSplit cut it into pieces that each fill the inner width. When the result
 * differs from the current text, it sets the result as the text and measures again, so the height
 * covers the new lines. On the next pass the text splits to the same string, so setText is not
 * called again.
 */
package com.pelbelor.supertour.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that breaks its text into lines itself, at whatever character fills the width, so
 * mixed Chinese and Latin titles fill each line instead of breaking early at a word.
 */
public class AutoSplitTextView extends TextView {

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        String text = getText().toString();
        // Before layout the width can be zero or less, and splitting then would give one character
        // per line, so the text is left as it is.
        if (width <= 0) {
            return;
        }
        String split = autoSplit(text.replace("\n", ""), getPaint(), width);
        if (!split.equals(text)) {
            setText(split);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private static String autoSplit(String text, TextPaint paint, float width) {
        StringBuilder out = new StringBuilder();
        while (text.length() > 0) {
            // breakText counts how many leading characters fit in the width. At least one is
            // taken, so a character wider than the whole width still moves the loop on instead of
            // looping forever. For example, 25 characters with 10 fitting per line give pieces of
            // 10, 10 and 5, joined by two line breaks.
            int n = Math.max(1, paint.breakText(text, true, width, null));
            out.append(text, 0, n);
            text = text.substring(n);
            if (text.length() > 0) {
                out.append('\n');
            }
        }
        return out.toString();
    }
}
