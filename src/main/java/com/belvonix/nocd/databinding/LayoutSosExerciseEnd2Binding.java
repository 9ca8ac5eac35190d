/*
 * Binds the second end-of-exercise layout, a FrameLayout whose only required child is the next
 * button, so callers get btnNextEnd2 as a typed field. inflate loads
 * R.layout.layout_sos_exercise_end_2 and passes its root to bind, which throws a
 * NullPointerException naming btn_next_end_2 if that button is absent.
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

public final class LayoutSosExerciseEnd2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnNextEnd2;

  /**
   * Reached only from bind, after the button has been found.
   */
  private LayoutSosExerciseEnd2Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnNextEnd2) {
    this.rootView = rootView;
    this.btnNextEnd2 = btnNextEnd2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSosExerciseEnd2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSosExerciseEnd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root. parent, if given, only supplies
    // layout params before the optional addView.
    View root = inflater.inflate(R.layout.layout_sos_exercise_end_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSosExerciseEnd2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This is the only lookup, so btn_next_end_2 is the only id this method can report as
      // missing.
      id = R.id.btn_next_end_2;
      AppCompatButton btnNextEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (btnNextEnd2 == null) {
        break missingId;
      }

      // The FrameLayout cast follows the lookup, so a root of another type fails with a
      // ClassCastException only after the button is found.
      return new LayoutSosExerciseEnd2Binding((FrameLayout) rootView, btnNextEnd2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
