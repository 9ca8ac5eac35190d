/*
 * Binds the layout_add_exposure_end screen, exposing its close and next buttons under a
 * FrameLayout root. bind looks up close, then next, and constructs the binding only when both
 * exist; inflate creates the views first and then relies on bind.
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

public final class LayoutAddExposureEndBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCloseEnd;

  @NonNull
  public final AppCompatButton btnNextEnd;

  private LayoutAddExposureEndBinding(@NonNull FrameLayout rootView,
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
  public static LayoutAddExposureEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddExposureEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root rather than the parent because attachToRoot is false;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_add_exposure_end, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddExposureEndBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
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

      // The root must be a FrameLayout for this cast to succeed.
      return new LayoutAddExposureEndBinding((FrameLayout) rootView, btnCloseEnd, btnNextEnd);
    }
    // Close is checked first, so if both buttons are missing only btn_close_end appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
