/*
 * Binds fragment_sos_exercise to typed fields. inflate hands the root to bind, which finds seven
 * views by id in a fixed order and returns an immutable binding, or throws naming the first id
 * missing. The root is cast to FrameLayout, and getRoot returns it with that type.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

/**
 * Holds typed references for fragment_sos_exercise: the title, the timer, the message carousel
 * with its arrows and the next button. Pop-ups go into layout_viewstub. The root must be a
 * FrameLayout, or bind fails on the cast.
 */
public final class FragmentSosExerciseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnLeft;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageButton btnRight;

  @NonNull
  public final LinearLayout layoutExercise;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as Chronometer, so callers get its timing methods without a cast.
   */
  @NonNull
  public final Chronometer textTimer;

  @NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this. btnLeft and btnRight share a type, so their order in that call must
   * match this signature.
   */
  private FragmentSosExerciseBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnLeft,
      @NonNull Button btnNext, @NonNull ImageButton btnRight, @NonNull LinearLayout layoutExercise,
      @NonNull RecyclerView recyclerView, @NonNull Chronometer textTimer,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnNext = btnNext;
    this.btnRight = btnRight;
    this.layoutExercise = layoutExercise;
    this.recyclerView = recyclerView;
    this.textTimer = textTimer;
    this.textTitle = textTitle;
  }

  /**
   * Narrows ViewBinding's return type, so FrameLayout methods can be used on the root without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSosExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given LayoutParams from one.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root by hand. A true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentSosExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sos_exercise, parent, false);
    if (attachToParent) {
      // addView is called only after inflation, because inflate with attachToRoot true would
      // return the parent, not the root that bind expects.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSosExerciseBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the missing view.
    int id;
    // Any null lookup breaks out of this block to the throw below. Finding all seven views returns
    // from inside it.
    missingId: {
      id = R.id.btn_left;
      ImageButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.layout_exercise;
      LinearLayout layoutExercise = ViewBindings.findChildViewById(rootView, id);
      if (layoutExercise == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The declared type picks the cast for the generic lookup. A view with this id but of
      // another class throws ClassCastException instead of taking the missing-view path.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_timer;
      Chronometer textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of fragment_sos_exercise is not a FrameLayout.
      return new FragmentSosExerciseBinding((FrameLayout) rootView, btnLeft, btnNext, btnRight,
          layoutExercise, recyclerView, textTimer, textTitle);
    }
    // For example, if text_timer is absent, id is R.id.text_timer here and its full resource name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
