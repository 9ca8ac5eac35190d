/*
 * Wraps the layout_error_connection layout, exposing its retry-style button and its error text,
 * both under a LinearLayout root. inflate creates the root and hands it to bind. bind resolves the
 * two children in order. If either is missing it throws, naming that view's resource id. Otherwise
 * it builds the instance through the private constructor. Instances hold final references only.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutErrorConnectionBinding implements ViewBinding {
  /**
   * Holds the root cast to LinearLayout by bind. Other root types fail on that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConnection;

  @NonNull
  public final AppCompatTextView textErrorConnection;

  /**
   * The constructor is private, so instances come from bind with both views already verified.
   */
  private LayoutErrorConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConnection,
      @NonNull AppCompatTextView textErrorConnection) {
    this.rootView = rootView;
    this.btnConnection = btnConnection;
    this.textErrorConnection = textErrorConnection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // The overload without a parent returns a detached root that has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. When a parent is given,
    // it is used for layout params.
    View root = inflater.inflate(R.layout.layout_error_connection, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorConnectionBinding bind(@NonNull View rootView) {
    // After a failed check, id still names the view that was not found, because it is assigned
    // before each lookup.
    int id;
    missingId: {
      // The button is checked first. For example, if text_error_connection alone is absent, id
      // ends as R.id.text_error_connection and that name appears in the message.
      id = R.id.btn_connection;
      AppCompatButton btnConnection = ViewBindings.findChildViewById(rootView, id);
      if (btnConnection == null) {
        break missingId;
      }

      id = R.id.text_error_connection;
      AppCompatTextView textErrorConnection = ViewBindings.findChildViewById(rootView, id);
      if (textErrorConnection == null) {
        break missingId;
      }

      // Built only after both lookups succeeded.
      return new LayoutErrorConnectionBinding((LinearLayout) rootView, btnConnection,
          textErrorConnection);
    }
    // The message uses the resource name instead of the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
