// Stand-in (stubs/) for the warkiz IndicatorSeekBar library, written for this app.
package com.warkiz.widget;

/** What onSeeking reports; the app reads nothing from it, so it carries nothing. */
public class SeekParams {
    SeekParams() {
    }
}
