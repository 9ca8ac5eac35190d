/*
 * Binds the layout_error_connection_toast layout, whose LinearLayout root also serves as the popup
 * container field. Both inflate overloads reach bind. bind looks up the button and the error text
 * by id and throws on the first one that is absent. The popup field is not looked up: it is the
 * root itself. On success the private constructor stores the root twice, once as rootView and once
 * as layoutErrorConnectionPopup.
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

public final class LayoutErrorConnectionToastBinding implements ViewBinding {
  /**
   * This field and layoutErrorConnectionPopup refer to the same view object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConnection;

  /**
   * Not found by lookup; bind sets it from the root, so it can never be reported as missing.
   */
  @NonNull
  public final LinearLayout layoutErrorConnectionPopup;

  @NonNull
  public final AppCompatTextView textErrorConnection;

  /**
   * The constructor is private, so bind is the only caller, after checking the two looked-up
   * views.
   */
  private LayoutErrorConnectionToastBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConnection,
      @NonNull LinearLayout layoutErrorConnectionPopup,
      @NonNull AppCompatTextView textErrorConnection) {
    this.rootView = rootView;
    this.btnConnection = btnConnection;
    this.layoutErrorConnectionPopup = layoutErrorConnectionPopup;
    this.textErrorConnection = textErrorConnection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorConnectionToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; without a parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorConnectionToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always receives the popup root, not the parent.
    View root = inflater.inflate(R.layout.layout_error_connection_toast, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorConnectionToastBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.btn_connection;
      AppCompatButton btnConnection = ViewBindings.findChildViewById(rootView, id);
      if (btnConnection == null) {
        break missingId;
      }

      // The popup is the root view itself, cast rather than searched for. A root that is not a
      // LinearLayout throws ClassCastException here, before the text lookup runs.
      LinearLayout layoutErrorConnectionPopup = (LinearLayout) rootView;

      // Only two ids are ever checked, btn_connection and then text_error_connection, so the
      // failure message can name only one of those two.
      id = R.id.text_error_connection;
      AppCompatTextView textErrorConnection = ViewBindings.findChildViewById(rootView, id);
      if (textErrorConnection == null) {
        break missingId;
      }

      return new LayoutErrorConnectionToastBinding((LinearLayout) rootView, btnConnection,
          layoutErrorConnectionPopup, textErrorConnection);
    }
    // Turns the failing id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
