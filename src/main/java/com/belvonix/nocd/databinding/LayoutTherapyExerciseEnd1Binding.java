/*
 * Gives typed access to the layout_therapy_exercise_end_1 layout: a FrameLayout root, one
 * AppCompatButton and two AppCompatTextView children found by ID. Both inflate overloads produce
 * the tree and pass its root to bind, which looks up btn_next_end, text_subtitle and text_title in
 * that order. The private constructor runs only after all three are found; otherwise bind throws a
 * NullPointerException naming the first ID it could not find.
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

public final class LayoutTherapyExerciseEnd1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnNextEnd;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Private, so an instance exists only after bind has found all three children.
   */
  private LayoutTherapyExerciseEnd1Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnNextEnd, @NonNull AppCompatTextView textSubtitle,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.btnNextEnd = btnNextEnd;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTherapyExerciseEnd1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTherapyExerciseEnd1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; parent only supplies layout params, and a true
    // attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_therapy_exercise_end_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTherapyExerciseEnd1Binding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource ID for the error below.
    int id;
    // Lookups run in a fixed order and stop at the first null; with text_subtitle and text_title
    // both absent, id is left at text_subtitle and the error names that.
    missingId: {
      id = R.id.btn_next_end;
      AppCompatButton btnNextEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnNextEnd == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      AppCompatTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new LayoutTherapyExerciseEnd1Binding((FrameLayout) rootView, btnNextEnd, textSubtitle,
          textTitle);
    }
    // getResourceName returns a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
