/*
 * Binds the support toolbar layout: back, close and right buttons inside a RelativeLayout root.
 * Either inflate overload builds the tree and passes the root to bind. bind checks btn_back,
 * btn_close and btn_right in that order, stops at the first one absent and throws a
 * NullPointerException carrying its resource name. layoutToolbar and getRoot return the same view.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ToolbarSupportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Both btnBack and btnClose are ImageButtons; they are told apart only by their IDs.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatButton btnRight;

  @NonNull
  public final RelativeLayout layoutToolbar;

  private ToolbarSupportBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnClose, @NonNull AppCompatButton btnRight,
      @NonNull RelativeLayout layoutToolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnRight = btnRight;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.toolbar_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSupportBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Break jumps over the return to the throw, with id holding the ID that failed. If only
    // btn_close is missing, btn_back is found and the message names btn_close.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_right;
      // The assignment casts the result to AppCompatButton, so a view of another type here throws
      // ClassCastException, not the NullPointerException below.
      AppCompatButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, and throws ClassCastException if
      // it is not a RelativeLayout.
      RelativeLayout layoutToolbar = (RelativeLayout) rootView;

      return new ToolbarSupportBinding((RelativeLayout) rootView, btnBack, btnClose, btnRight,
          layoutToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
