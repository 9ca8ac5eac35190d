/*
 * Binds the third exercise start screen: a continue button, a title, a slider item and a toolbar,
 * the last two being included layouts wrapped in their own bindings. Inflation always ends in
 * bind. bind checks the four IDs in field order and builds the binding only once all are found;
 * otherwise it throws with the name of the first missing ID.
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

public final class LayoutTherapyExerciseStart3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ItemSliderTherapyExerciseBinding seekbar;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final ToolbarBackThickWhiteBinding toolbarLayout;

  private LayoutTherapyExerciseStart3Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull ItemSliderTherapyExerciseBinding seekbar,
      @NonNull AppCompatTextView textTitle, @NonNull ToolbarBackThickWhiteBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.seekbar = seekbar;
    this.textTitle = textTitle;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTherapyExerciseStart3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTherapyExerciseStart3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below, so attachToParent true
    // with a null parent cannot work.
    View root = inflater.inflate(R.layout.layout_therapy_exercise_start_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTherapyExerciseStart3Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup. If text_title is missing, the block exits with id equal
    // to R.id.text_title, and toolbar_layout is not checked.
    missingId: {
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.seekbar;
      View seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }
      // The slider's nested binding is built as soon as its view is found, before the remaining
      // lookups. It is therefore created even when a later ID turns out to be missing and the
      // method throws.
      ItemSliderTherapyExerciseBinding binding_seekbar = ItemSliderTherapyExerciseBinding.bind(seekbar);

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBackThickWhiteBinding binding_toolbarLayout = ToolbarBackThickWhiteBinding.bind(toolbarLayout);

      // Reached only when all four lookups succeeded; the root must be a FrameLayout for this
      // cast.
      return new LayoutTherapyExerciseStart3Binding((FrameLayout) rootView, btnContinue,
          binding_seekbar, textTitle, binding_toolbarLayout);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
