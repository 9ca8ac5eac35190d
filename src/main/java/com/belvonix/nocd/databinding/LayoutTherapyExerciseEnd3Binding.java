/*
 * Wraps an inflated layout_therapy_exercise_end_3 tree in a holder with typed references to its
 * two buttons. Both inflate overloads build the view tree and then hand its root to bind. bind
 * resolves each button by ID and builds the holder, or throws if a button is not found.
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

public final class LayoutTherapyExerciseEnd3Binding implements ViewBinding {
  /**
   * Returned as-is by getRoot. bind casts the view it receives to FrameLayout, so a root of any
   * other type fails with ClassCastException before the holder is built.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCloseEnd;

  @NonNull
  public final AppCompatButton btnNextEnd2;

  private LayoutTherapyExerciseEnd3Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCloseEnd, @NonNull AppCompatButton btnNextEnd2) {
    this.rootView = rootView;
    this.btnCloseEnd = btnCloseEnd;
    this.btnNextEnd2 = btnNextEnd2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTherapyExerciseEnd3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no parent to resolve against, and
    // nothing is attached. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTherapyExerciseEnd3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_therapy_exercise_end_3, parent, false);
    // A true flag needs a non-null parent, or addView throws. Inflation always passes false, so
    // the root gets layout params for the parent but is added only here, and only on request.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTherapyExerciseEnd3Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // id is assigned before each lookup, so after a break it holds the ID that failed. For
    // example, if btn_close_end is found but btn_next_end_2 is not, the message names
    // btn_next_end_2.
    missingId: {
      id = R.id.btn_close_end;
      AppCompatButton btnCloseEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseEnd == null) {
        break missingId;
      }

      id = R.id.btn_next_end_2;
      AppCompatButton btnNextEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (btnNextEnd2 == null) {
        break missingId;
      }

      return new LayoutTherapyExerciseEnd3Binding((FrameLayout) rootView, btnCloseEnd,
          btnNextEnd2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
