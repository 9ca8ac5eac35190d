/*
 * Binds layout_therapy_exercise_selector: a continue button plus an included sub-layout wrapped in
 * its own ItemSliderTherapyExerciseBinding. bind finds the button, then finds the included view's
 * root by ID and passes it to that binding's bind. The nested binding is stored instead of the raw
 * view, so callers reach the slider's children through itemSliderTherapyExercise.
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

public final class LayoutTherapyExerciseSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  /**
   * A nested binding rather than a view. Its root is the view with ID item_slider_therapy_exercise
   * in this tree.
   */
  @NonNull
  public final ItemSliderTherapyExerciseBinding itemSliderTherapyExercise;

  private LayoutTherapyExerciseSelectorBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnContinue,
      @NonNull ItemSliderTherapyExerciseBinding itemSliderTherapyExercise) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.itemSliderTherapyExercise = itemSliderTherapyExercise;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTherapyExerciseSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment and returns the bound holder, including the nested
    // slider binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTherapyExerciseSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_therapy_exercise_selector, parent, false);
    // Attaching requires a non-null parent, or addView throws. Inflation passes false, so the
    // parent only shapes the root's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTherapyExerciseSelectorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.item_slider_therapy_exercise;
      // Fetched as a plain View because only its presence is checked here. Its own children are
      // resolved by the nested bind.
      View itemSliderTherapyExercise = ViewBindings.findChildViewById(rootView, id);
      if (itemSliderTherapyExercise == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing include is reported by this method's message.
      // Any exception thrown by ItemSliderTherapyExerciseBinding.bind propagates out of this
      // method unchanged.
      ItemSliderTherapyExerciseBinding binding_itemSliderTherapyExercise = ItemSliderTherapyExerciseBinding.bind(itemSliderTherapyExercise);

      // The root is cast to FrameLayout only now, after both lookups and the nested bind have
      // succeeded.
      return new LayoutTherapyExerciseSelectorBinding((FrameLayout) rootView, btnContinue,
          binding_itemSliderTherapyExercise);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
