package com.belvonix.nocd.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;

import org.xml.sax.XMLReader;

/**
 * Strikes through the text inside <del> (and <s>, <strike>) for Html.fromHtml versions that pass
 * these tags on to a tag handler.
 */
public class TextStrikethroughTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!tag.equalsIgnoreCase("del") && !tag.equalsIgnoreCase("s") && !tag.equalsIgnoreCase("strike")) {
            return;
        }
        int length = output.length();
        if (opening) {
            // A zero-length mark at the start of the tag, replaced by the real span at its end.
            output.setSpan(new StrikethroughSpan(), length, length, Spannable.SPAN_MARK_MARK);
            return;
        }
        StrikethroughSpan[] marks = output.getSpans(0, length, StrikethroughSpan.class);
        for (int i = marks.length - 1; i >= 0; i--) {
            if (output.getSpanFlags(marks[i]) == Spannable.SPAN_MARK_MARK) {
                int start = output.getSpanStart(marks[i]);
                output.removeSpan(marks[i]);
                if (start < length) {
                    output.setSpan(new StrikethroughSpan(), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return;
            }
        }
    }
}
