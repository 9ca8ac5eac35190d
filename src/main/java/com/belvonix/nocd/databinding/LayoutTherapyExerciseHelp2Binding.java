/*
 * Gives typed access to three controls of layout_therapy_exercise_help_2: a back ImageButton, plus
 * close and edit AppCompatButtons. inflate only creates the view tree and optionally attaches it,
 * then passes the root to bind. bind checks the three IDs in order and builds the holder from
 * them. The root is cast to FrameLayout and returned unchanged by getRoot.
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

public final class LayoutTherapyExerciseHelp2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatButton btnCloseEnd;

  /**
   * Resolved last, so it is looked up only once btn_back and btn_close_end both exist.
   */
  @NonNull
  public final AppCompatButton btnEdit;

  private LayoutTherapyExerciseHelp2Binding(@NonNull FrameLayout rootView,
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
  public static LayoutTherapyExerciseHelp2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTherapyExerciseHelp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params on the root without attaching it. The
    // explicit addView follows only on request, and a null parent combined with true throws at
    // that call.
    View root = inflater.inflate(R.layout.layout_therapy_exercise_help_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTherapyExerciseHelp2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // For example, a tree holding btn_back and btn_edit but no btn_close_end breaks at the second
    // check with id equal to R.id.btn_close_end. btn_edit is never searched, and the message names
    // btn_close_end.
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

      return new LayoutTherapyExerciseHelp2Binding((FrameLayout) rootView, btnBack, btnCloseEnd,
          btnEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
