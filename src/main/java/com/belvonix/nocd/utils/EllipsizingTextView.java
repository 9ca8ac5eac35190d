/*
 * Shortens its text to fit maxLines when measured. setText keeps the caller's full text, and
 * onMeasure lays that text out with the view's own paint, width and spacing. It then cuts the text
 * back and adds an ellipsis until it fits, and measures again with the shorter text.
 */
package com.belvonix.nocd.utils;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shows at most its maxLines lines of the text it is given, ending the last one
 * with an ellipsis. Spans such as links are kept.
 */
public class EllipsizingTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "\u2026";
    private CharSequence fullText;
    private boolean ellipsizing;

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The shortened text also goes through setText, and this flag keeps it from replacing
        // fullText, so a later, wider measure can show more text again.
        if (!ellipsizing) {
            fullText = text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int maxLines = getMaxLines();
        // MAX_VALUE is the line limit a TextView has when none is set, so text without a limit is
        // left whole.
        if (fullText == null || width <= 0 || maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            return;
        }
        CharSequence shown = ellipsize(fullText, width, maxLines);
        // Comparing content ends the loop: setText asks for a new layout, and the next measure
        // finds the same shortened text and changes nothing.
        if (!TextUtils.equals(shown, getText())) {
            ellipsizing = true;
            setText(shown);
            ellipsizing = false;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private CharSequence ellipsize(CharSequence text, int width, int maxLines) {
        if (lineCount(text, width) <= maxLines) {
            return text;
        }
        int end = lineEnd(text, width, maxLines - 1);
        while (end > 0) {
            while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
                end--;
            }
            SpannableStringBuilder cut = new SpannableStringBuilder(text, 0, end).append(ELLIPSIS);
            if (lineCount(cut, width) <= maxLines) {
                return cut;
            }
            end--;
        }
        return ELLIPSIS;
    }

    private Layout layout(CharSequence text, int width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }

    private int lineCount(CharSequence text, int width) {
        return layout(text, width).getLineCount();
    }

    private int lineEnd(CharSequence text, int width, int line) {
        return layout(text, width).getLineEnd(line);
    }
}
