/*
 * Binds the therapy exercise slider item, a FrameLayout root holding a single IndicatorSeekBar
 * under R.id.seekbar. inflate creates the layout and passes the root to bind, which throws naming
 * that ID if the seek bar is absent.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;
import com.warkiz.widget.IndicatorSeekBar;

public final class ItemSliderTherapyExerciseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as IndicatorSeekBar, so a view with this ID of another class makes bind throw a
   * ClassCastException.
   */
  @NonNull
  public final IndicatorSeekBar seekbar;

  private ItemSliderTherapyExerciseBinding(@NonNull FrameLayout rootView,
      @NonNull IndicatorSeekBar seekbar) {
    this.rootView = rootView;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderTherapyExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderTherapyExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_slider_therapy_exercise, parent, false);
    // Needs a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderTherapyExerciseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one lookup, so any break names R.id.seekbar.
    missingId: {
      id = R.id.seekbar;
      IndicatorSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new ItemSliderTherapyExerciseBinding((FrameLayout) rootView, seekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
