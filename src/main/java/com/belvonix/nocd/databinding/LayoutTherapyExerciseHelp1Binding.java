/*
 * Binds layout_therapy_exercise_help_1 to a holder that exposes a back ImageButton and a close
 * AppCompatButton. Either inflate overload ends in bind, so every instance has passed the same
 * lookups. Both children must exist under the root, or no holder is created.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutTherapyExerciseHelp1Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root to FrameLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatButton btnCloseEnd;

  private LayoutTherapyExerciseHelp1Binding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnBack, @NonNull AppCompatButton btnCloseEnd) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCloseEnd = btnCloseEnd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTherapyExerciseHelp1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The caller places getRoot() into a
    // container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTherapyExerciseHelp1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_therapy_exercise_help_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTherapyExerciseHelp1Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // btn_back is checked first. If both children are absent, only btn_back is reported, because
    // the break happens before btn_close_end is tried.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close_end;
      AppCompatButton btnCloseEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseEnd == null) {
        break missingId;
      }

      return new LayoutTherapyExerciseHelp1Binding((FrameLayout) rootView, btnBack, btnCloseEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, so code that wants to catch a bad layout here
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
