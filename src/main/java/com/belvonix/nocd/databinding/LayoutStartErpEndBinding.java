/*
 * Ties the layout_start_erp_end layout to typed references for its FrameLayout root and its two
 * buttons. Both inflate overloads end in bind, which looks up each button by id and then builds
 * the holder through the private constructor. Instances therefore only come out of bind.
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

public final class LayoutStartErpEndBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCloseEnd;

  @NonNull
  public final AppCompatButton btnNextEnd;

  private LayoutStartErpEndBinding(@NonNull FrameLayout rootView,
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
  public static LayoutStartErpEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartErpEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. This way inflate returns the inflated root
    // rather than the parent, and the parent only supplies layout params. Calling with
    // attachToParent true and a null parent reaches addView on null and throws.
    View root = inflater.inflate(R.layout.layout_start_erp_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartErpEndBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run btn_close_end first, then btn_next_end. If both are absent, the message names
      // btn_close_end, because the first miss breaks out before id changes.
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

      // The cast requires the layout's top element to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new LayoutStartErpEndBinding((FrameLayout) rootView, btnCloseEnd, btnNextEnd);
    }
    // Reached only through a break, so id still holds the id that failed, for example btn_next_end
    // when only the close button was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
