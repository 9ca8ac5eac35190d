/*
 * A FrameLayout that inflates a layout holding a WebView, a spinner and an error label, then
 * installs clients that route navigation and errors back into this class. The url field is shared
 * state: loadUrl and setUrl write it, openUrlLoading compares against it, and permission requests
 * are granted only to its origin. openUrlLoading decides whether a link is consumed, closes the
 * screen, opens in an external app or loads inline. The spinner fades out once progress reaches
 * 80, and page callbacks switch between the content view and the error view. The cache mode is
 * chosen once, at construction, from the app's connectivity.
 */
package com.belvonix.nocd.ui;

import static android.os.Build.VERSION.SDK_INT;
import static android.os.Build.VERSION_CODES.LOLLIPOP;
import static android.os.Build.VERSION_CODES.M;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.github.ybq.android.spinkit.SpinKitView;
import com.belvonix.nocd.App;
import com.belvonix.nocd.R;

public class CustomWebView extends FrameLayout {

    WebView mWebView;
    FrameLayout mWebViewLayout;
    SpinKitView mProgressBar;
    TextView mErrorText;
    Context mContext;
    WebViewClient mWebViewClient;
    WebChromeClient mWebChromeClient;
    /**
     * When false, openUrlLoading blocks every navigation except to the current url.
     */
    boolean canOpenLinks;
    /**
     * Set by loadUrl and consumed by the next onPageFinished.
     */
    boolean clearWebViewHistory;
    /**
     * Starts empty, so isLoadedPageOrigin denies every permission request until a URL is loaded or
     * set.
     */
    String url = "";
    private final String TAG = getClass().getSimpleName();
    /**
     * Set when the spinner's fade finishes, and never set back to false here. Once it is true,
     * loadUrl skips reloading a URL equal to the current one.
     */
    boolean finishLoad;
    boolean openLinksExternal;
    WebViewCloseCallback webViewCloseCallback;

    @SuppressWarnings("unused")
    public CustomWebView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unused")
    public CustomWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(getFixedContext(context));
    }

    private static Context getFixedContext(@NonNull Context base) {
        if (SDK_INT >= LOLLIPOP && SDK_INT < M) {
            // On API 21 and 22 the web view gets a fresh configuration context
            return base.createConfigurationContext(new Configuration());
        } else {
            return base;
        }
    }

    private void init(Context context) {
        mContext = context;
        inflate(context, R.layout.layout_webview, this);
        InitializeWebView();
    }

    private void InitializeWebView() {
        mWebViewLayout = findViewById(R.id.layout_webview);
        mProgressBar = findViewById(R.id.c_progress_bar);
        mErrorText = findViewById(R.id.c_webview_error_text);
        mErrorText.setOnClickListener(null);
        mWebView = findViewById(R.id.c_webview);

        mWebViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return openUrlLoading(url);
            }

            @TargetApi(21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Both shouldOverrideUrlLoading overloads delegate to openUrlLoading. A true
                // result stops the WebView from loading the URL itself.
                return openUrlLoading(request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoadingScreen();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Clearing history after the new page finishes leaves that page as the current
                // entry, so back navigation cannot return to what was shown before loadUrl.
                if (clearWebViewHistory) {
                    clearWebViewHistory = false;
                    view.clearHistory();
                }
                showContentScreen();
            }

            @Override
            public void onReceivedError(WebView view, final int errorCode,
                                        String description, String failingUrl) {
                Log.d(TAG, "WebView Error: " + errorCode);

                // errorCode -1 (unknown error) is ignored
                if (errorCode == -1) {
                    return;
                }
                // Hides the WebView behind the error label. Only showContentScreen, called from
                // onPageFinished, makes it visible again.
                showErrorScreen();
                Toast.makeText(mContext,
                        errorCode + " " + description + " " + failingUrl,
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // Subresource failures leave the loaded page visible.
                if (!req.isForMainFrame()) {
                    return;
                }
                // Main-frame failures go through the older overload, so logging, the skipped -1
                // code and the toast are handled in one place.
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }
        };
        mWebView.setWebViewClient(mWebViewClient);

        mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress < 80) {
                    // Alpha is reset because an earlier fade leaves the spinner at 0 and GONE, so
                    // a new page would otherwise show no spinner.
                    mProgressBar.setAlpha(1f);
                    mProgressBar.setVisibility(View.VISIBLE);
                }

                if (newProgress >= 80) {
                    // From 80 percent on, the spinner fades over 200 ms. Only the end callback
                    // hides it and marks the load finished.
                    mProgressBar.animate().alpha(0f).setDuration(200).setListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            mProgressBar.setVisibility(GONE);
                            finishLoad = true;
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }

                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                    });
                }
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Every requested resource is granted only when the scheme, host and port match
                // the loaded url. Any other origin is denied outright.
                if (isLoadedPageOrigin(request.getOrigin())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            };
        };

        mWebView.setWebChromeClient(mWebChromeClient);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        if(App.mInstance.isConnected()) {
            // Offline at construction means only cached responses are served. The mode is not
            // updated if connectivity changes later.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
    }

    private boolean isLoadedPageOrigin(Uri origin) {
        if (origin == null || url == null || url.isEmpty()) {
            return false;
        }
        Uri page = Uri.parse(url);
        return origin.getScheme() != null
                && origin.getScheme().equalsIgnoreCase(page.getScheme())
                && origin.getHost() != null
                && origin.getHost().equalsIgnoreCase(page.getHost())
                && origin.getPort() == page.getPort();
    }

    /**
     * Resumes the WebView first, pairing with pauseWebView. For example, calling it again with the
     * same URL after the spinner fade has finished loads nothing, but it still arms the history
     * clear for the next onPageFinished.
     */
    public void loadUrl(String newUrl) {
        mWebView.onResume();

        if (!url.equals(newUrl) || !finishLoad) {
            mWebView.loadUrl(newUrl);
        }

        url = newUrl;
        clearWebViewHistory = true;
    }

    /**
     * Returns true when the link is handled here and must not load inline. When canOpenLinks is
     * true, every link is first reported through sendEvent, whichever branch follows.
     */
    public boolean openUrlLoading(String loadingUrl) {
        if (canOpenLinks) {
            App.mInstance.mCommunityRepositoryImpl.sendEvent(App.mInstance.getGuid(), loadingUrl);
            Uri uri = Uri.parse(loadingUrl);
            if (webViewCloseCallback != null) {
                try {
                    // getQueryParameter throws UnsupportedOperationException for opaque URIs such
                    // as "tel:123", so those are caught and fall through to the branches below.
                    // Any URL carrying an action parameter is consumed, but only NAVIGATION_CLOSE
                    // closes the view.
                    if (uri.getQueryParameter("action") != null) {
                        if (uri.getQueryParameter("action").equals("NAVIGATION_CLOSE")) {
                            webViewCloseCallback.close();
                        }
                        return true;
                    }
                } catch (UnsupportedOperationException ignored) {
                }
            }
            // openLinksExternal sends every remaining link to an external app, so the tel and
            // endpoint checks below are reached only when it is false.
            if (openLinksExternal) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(loadingUrl));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "No browser installed", Toast.LENGTH_SHORT).show();
                }
                return true;
            } else if (loadingUrl.startsWith("tel:")) {
                try {
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse(loadingUrl));
                    dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(dialIntent);
                } catch (IllegalStateException | ActivityNotFoundException e) {
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return true;
            } else if (loadingUrl.startsWith(mContext.getString(R.string.endpoint) + "/link")) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(loadingUrl));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "No browser installed", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        } else {
            // With links disabled, reloading the current url is allowed and any other URL is
            // blocked.
            return !url.equals(loadingUrl);
        }
        return false;
    }

    public void startWebView() {
        // Reloads the stored url through loadUrl, so setUrl followed by startWebView is how a URL
        // is loaded without calling loadUrl directly.
        loadUrl(url);
    }

    public void pauseWebView() {
        // The WebView is resumed again only by loadUrl or startWebView.
        mWebView.onPause();
    }

    private void showLoadingScreen() {
        Log.d(TAG, "Loading");
        // Leaves the WebView's visibility unchanged, so a view hidden by an earlier error stays
        // hidden until the page finishes.
        mErrorText.setVisibility(GONE);
    }

    private void showErrorScreen() {
        Log.d(TAG, "Error");
        mWebView.setVisibility(GONE);
        mErrorText.setVisibility(VISIBLE);
    }

    private void showContentScreen() {
        Log.d(TAG, "Content");
        mWebView.setVisibility(VISIBLE);
        mErrorText.setVisibility(GONE);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String newUrl) {
        // Only stores the value. Nothing loads until startWebView or loadUrl is called.
        url = newUrl;
    }

    public boolean isCanOpenLinks() {
        return canOpenLinks;
    }

    public void setCanOpenLinks(boolean newCanOpenLinks) {
        canOpenLinks = newCanOpenLinks;
    }

    public boolean isOpenLinksExternal() {
        return openLinksExternal;
    }

    public void setOpenLinksExternal(boolean newOpenLinksExternal) {
        openLinksExternal = newOpenLinksExternal;
    }

    public WebViewCloseCallback getCloseCallback() {
        return webViewCloseCallback;
    }

    public void setCloseCallback(WebViewCloseCallback newWebViewCloseCallback) {
        webViewCloseCallback = newWebViewCloseCallback;
    }

}
