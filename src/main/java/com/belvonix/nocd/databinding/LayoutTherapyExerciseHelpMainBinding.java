/*
 * Holds typed references into layout_therapy_exercise_help_main: four FrameLayouts under btn_1 to
 * btn_4, a close ImageButton, a background FrameLayout and a CardView. Both inflate overloads
 * build the tree and defer to bind. bind resolves all seven children in declaration order and
 * builds the holder only when each is found; otherwise it throws a NullPointerException naming the
 * first absent ID. The holder sets no listeners, so callers wire events on these fields after
 * binding.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutTherapyExerciseHelpMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btn1 to btn4 are typed as FrameLayout, so click handling is set on the container views
   * themselves. The layout must declare them as FrameLayout or a subclass, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout btn1;

  @NonNull
  public final FrameLayout btn2;

  @NonNull
  public final FrameLayout btn3;

  @NonNull
  public final FrameLayout btn4;

  @NonNull
  public final ImageButton btnClose;

  /**
   * A child found by ID, separate from rootView even though both are FrameLayouts.
   * findChildViewById searches the root's children and their descendants, so the root's own ID
   * would not satisfy this lookup.
   */
  @NonNull
  public final FrameLayout layoutBackground;

  @NonNull
  public final CardView layoutCardHelp;

  private LayoutTherapyExerciseHelpMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btn1, @NonNull FrameLayout btn2, @NonNull FrameLayout btn3,
      @NonNull FrameLayout btn4, @NonNull ImageButton btnClose,
      @NonNull FrameLayout layoutBackground, @NonNull CardView layoutCardHelp) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btnClose = btnClose;
    this.layoutBackground = layoutBackground;
    this.layoutCardHelp = layoutCardHelp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTherapyExerciseHelpMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes unresolved, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTherapyExerciseHelpMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_therapy_exercise_help_main, parent, false);
    // A true flag with a null parent throws at addView. Inflation itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTherapyExerciseHelpMainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Seven sequential checks. For example, if btn_3 is missing, btn_1 and btn_2 are found, id
    // holds R.id.btn_3 at the break, and the four remaining IDs are never looked up.
    missingId: {
      id = R.id.btn_1;
      FrameLayout btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      FrameLayout btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      FrameLayout btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      FrameLayout btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layout_background;
      FrameLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layout_card_help;
      CardView layoutCardHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardHelp == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups returned non-null, which matches the
      // @NonNull fields. The root cast is the last step that can still fail.
      return new LayoutTherapyExerciseHelpMainBinding((FrameLayout) rootView, btn1, btn2, btn3,
          btn4, btnClose, layoutBackground, layoutCardHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
