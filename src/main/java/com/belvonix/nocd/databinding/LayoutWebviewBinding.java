/*
 * Holds typed references to the views of a web content layout: a spinner from the SpinKit library,
 * a WebView, an error text, and the root FrameLayout, which is exposed a second time as
 * layoutWebview. inflate builds the tree from the layout resource and passes its root to bind,
 * which looks up the three child views by ID. bind throws a NullPointerException naming the first
 * child it cannot find, so a returned instance holds no null views.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.belvonix.nocd.R;

public final class LayoutWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The spinner is a SpinKitView from the com.github.ybq SpinKit library, not a platform
   * ProgressBar.
   */
  @NonNull
  public final SpinKitView cProgressBar;

  @NonNull
  public final WebView cWebview;

  @NonNull
  public final AppCompatTextView cWebviewErrorText;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to this field.
   */
  @NonNull
  public final FrameLayout layoutWebview;

  private LayoutWebviewBinding(@NonNull FrameLayout rootView, @NonNull SpinKitView cProgressBar,
      @NonNull WebView cWebview, @NonNull AppCompatTextView cWebviewErrorText,
      @NonNull FrameLayout layoutWebview) {
    this.rootView = rootView;
    this.cProgressBar = cProgressBar;
    this.cWebview = cWebview;
    this.cWebviewErrorText = cWebviewErrorText;
    this.layoutWebview = layoutWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params here, so attachToParent as true requires a non-null
   * parent for the addView call.
   */
  @NonNull
  public static LayoutWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The spinner is checked first, then the WebView, then the error text; the first of these
      // that is missing is the one the error names.
      id = R.id.c_progress_bar;
      SpinKitView cProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cProgressBar == null) {
        break missingId;
      }

      id = R.id.c_webview;
      WebView cWebview = ViewBindings.findChildViewById(rootView, id);
      if (cWebview == null) {
        break missingId;
      }

      id = R.id.c_webview_error_text;
      AppCompatTextView cWebviewErrorText = ViewBindings.findChildViewById(rootView, id);
      if (cWebviewErrorText == null) {
        break missingId;
      }

      // The root needs no lookup, so this field can never be reported as missing. A root that is
      // not a FrameLayout fails here with a ClassCastException.
      FrameLayout layoutWebview = (FrameLayout) rootView;

      return new LayoutWebviewBinding((FrameLayout) rootView, cProgressBar, cWebview,
          cWebviewErrorText, layoutWebview);
    }
    // id holds the ID of the lookup that failed, so the message gives that view's
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
