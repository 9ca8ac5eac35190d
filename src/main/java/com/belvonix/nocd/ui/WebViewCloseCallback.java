/*
 * CustomWebView invokes this when a followed link's action parameter equals NAVIGATION_CLOSE.
 */
package com.belvonix.nocd.ui;

public interface WebViewCloseCallback {
    void close();
}
