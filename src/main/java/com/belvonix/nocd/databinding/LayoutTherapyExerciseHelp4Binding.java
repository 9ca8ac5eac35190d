/*
 * Exposes a back ImageButton and close and edit AppCompatButtons from
 * layout_therapy_exercise_help_4 through final public fields. The inflate overloads create the
 * tree and attach it only on request, then defer to bind. bind validates the three IDs in order,
 * casts the root to FrameLayout and builds the holder only when every lookup succeeds.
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

public final class LayoutTherapyExerciseHelp4Binding implements ViewBinding {
  /**
   * A non-FrameLayout root makes bind fail with ClassCastException at construction, after all
   * three child lookups have already succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatButton btnCloseEnd;

  @NonNull
  public final AppCompatButton btnEdit;

  private LayoutTherapyExerciseHelp4Binding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnBack, @NonNull AppCompatButton btnCloseEnd,
      @NonNull AppCompatButton btnEdit) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCloseEnd = btnCloseEnd;
    this.btnEdit = btnEdit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTherapyExerciseHelp4Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree. Adding getRoot() to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTherapyExerciseHelp4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_therapy_exercise_help_4, parent, false);
    // Only this branch attaches. A null parent here throws, while with false the parent is used
    // only to shape layout params during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTherapyExerciseHelp4Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // For example, if btn_edit is the only missing child, the first two lookups succeed, id is
    // R.id.btn_edit at the break, and the message names that resource.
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

      id = R.id.btn_edit;
      AppCompatButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      return new LayoutTherapyExerciseHelp4Binding((FrameLayout) rootView, btnBack, btnCloseEnd,
          btnEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
