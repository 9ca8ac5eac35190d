/*
 * Gives typed access to the layout_therapy_3_end layout: a FrameLayout root holding two
 * AppCompatButton children found by ID. Both inflate overloads end in bind, which confirms
 * btn_close_end and then btn_next_end before the private constructor stores them, so a returned
 * instance has no null fields. getRoot returns the same FrameLayout that bind received.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutTherapy3EndBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCloseEnd;

  @NonNull
  public final AppCompatButton btnNextEnd;

  private LayoutTherapy3EndBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCloseEnd, @NonNull AppCompatButton btnNextEnd) {
    this.rootView = rootView;
    this.btnCloseEnd = btnCloseEnd;
    this.btnNextEnd = btnNextEnd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTherapy3EndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTherapy3EndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed; parent only supplies layout params, and the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_therapy_3_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTherapy3EndBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource ID for the error below.
    int id;
    // id is set before each search, so a break leaves the first missing ID; if btn_close_end is
    // absent, btn_next_end is never looked up.
    missingId: {
      id = R.id.btn_close_end;
      AppCompatButton btnCloseEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseEnd == null) {
        break missingId;
      }

      id = R.id.btn_next_end;
      AppCompatButton btnNextEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnNextEnd == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new LayoutTherapy3EndBinding((FrameLayout) rootView, btnCloseEnd, btnNextEnd);
    }
    // getResourceName gives the package:id/entry form that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
