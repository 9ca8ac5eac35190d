/*
 * Gives typed access to the layout_therapy_exercise_end_2 layout: a FrameLayout root with one
 * AppCompatButton and one AppCompatTextView found by ID. Both inflate overloads end in bind, which
 * finds btn_next_end_2 and then done_for_today, and calls the private constructor only when both
 * exist. A missing child makes bind throw a NullPointerException naming its ID, so the public
 * fields are never null.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutTherapyExerciseEnd2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnNextEnd2;

  @NonNull
  public final AppCompatTextView doneForToday;

  /**
   * Private, so instances come only from bind, after both lookups have succeeded.
   */
  private LayoutTherapyExerciseEnd2Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnNextEnd2, @NonNull AppCompatTextView doneForToday) {
    this.rootView = rootView;
    this.btnNextEnd2 = btnNextEnd2;
    this.doneForToday = doneForToday;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTherapyExerciseEnd2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTherapyExerciseEnd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that parent only supplies layout params; attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_therapy_exercise_end_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTherapyExerciseEnd2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource ID for the error below.
    int id;
    // id is updated before each lookup; if btn_next_end_2 is present but done_for_today is not,
    // the break leaves done_for_today's ID.
    missingId: {
      id = R.id.btn_next_end_2;
      AppCompatButton btnNextEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (btnNextEnd2 == null) {
        break missingId;
      }

      id = R.id.done_for_today;
      AppCompatTextView doneForToday = ViewBindings.findChildViewById(rootView, id);
      if (doneForToday == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new LayoutTherapyExerciseEnd2Binding((FrameLayout) rootView, btnNextEnd2,
          doneForToday);
    }
    // getResourceName turns the int into a package:id/entry name, which the message then ends
    // with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
