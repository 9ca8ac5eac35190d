/*
 * Holds a back ImageButton and close and edit AppCompatButtons found in
 * layout_therapy_exercise_help_3. Creation always runs through bind, either directly on an
 * existing view or after one of the inflate overloads. bind either returns a holder whose three
 * child fields are all non-null or throws naming the first ID it could not find.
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

public final class LayoutTherapyExerciseHelp3Binding implements ViewBinding {
  /**
   * The root is not looked up by ID: bind casts the passed view itself, so it must be a
   * FrameLayout or ClassCastException follows.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatButton btnCloseEnd;

  @NonNull
  public final AppCompatButton btnEdit;

  private LayoutTherapyExerciseHelp3Binding(@NonNull FrameLayout rootView,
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
  public static LayoutTherapyExerciseHelp3Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false. The root's layout_* attributes are then not
    // applied, since there is no parent to build params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTherapyExerciseHelp3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_therapy_exercise_help_3, parent, false);
    // addView runs after inflation, so calling with true and a null parent throws here rather than
    // inside the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTherapyExerciseHelp3Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // The three checks share one id variable that is reassigned before each lookup. Whichever
    // check breaks leaves its own ID behind for the message after the block; if btn_back alone is
    // absent, that is R.id.btn_back.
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

      return new LayoutTherapyExerciseHelp3Binding((FrameLayout) rootView, btnBack, btnCloseEnd,
          btnEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
