package com.belvonix.nocd.utils;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Turns the web addresses and e-mail addresses in a TextView's text into links and opens a link
 * when it is tapped. The TextView applies it to each text it is given while it is set.
 */
public class PKMovementMethod extends LinkMovementMethod {

    @Override
    public void initialize(TextView widget, Spannable text) {
        Linkify.addLinks(text, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
        super.initialize(widget, text);
    }
}
