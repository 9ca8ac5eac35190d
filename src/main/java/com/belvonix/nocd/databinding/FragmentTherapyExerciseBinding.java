/*
 * Binds fragment_therapy_exercise to typed fields. inflate hands the root to bind, which finds
 * thirteen views by id in a fixed order. It returns an immutable binding over a FrameLayout root,
 * or throws naming the first id it could not find. The two padding views are bound as plain View,
 * with no narrower type. The constructor takes many parameters of the same type, so the argument
 * list in bind must stay in the constructor's order.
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
 * Holds typed references for fragment_therapy_exercise: the exposure title and text, the timer,
 * the message carousel with its arrows and spacers, the loop tape player and the buttons. Pop-ups
 * go into layout_viewstub. The root must be a FrameLayout, or bind fails on the cast.
 */
public final class FragmentTherapyExerciseBinding implements ViewBinding {
  /**
   * Private and final; getRoot is the only way to reach it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final ImageButton btnLeft;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageButton btnRight;

  @NonNull
  public final LinearLayout layoutExercise;

  @NonNull
  public final LinearLayout layoutPlaybackContainer;

  /**
   * Typed as View, so only View methods such as visibility or size are available without a cast.
   */
  @NonNull
  public final View paddingLeft;

  @NonNull
  public final View paddingRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final Chronometer textTimer;

  @NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this. btnEdit, btnLeft and btnRight are three ImageButton parameters in a row,
   * and paddingLeft and paddingRight are two View ones. A swap in that call would compile but bind
   * the wrong views.
   */
  private FragmentTherapyExerciseBinding(@NonNull FrameLayout rootView, @NonNull Button btnAction,
      @NonNull ImageButton btnEdit, @NonNull ImageButton btnLeft, @NonNull Button btnNext,
      @NonNull ImageButton btnRight, @NonNull LinearLayout layoutExercise,
      @NonNull LinearLayout layoutPlaybackContainer, @NonNull View paddingLeft,
      @NonNull View paddingRight, @NonNull RecyclerView recyclerView,
      @NonNull TextView textDescription, @NonNull Chronometer textTimer,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnEdit = btnEdit;
    this.btnLeft = btnLeft;
    this.btnNext = btnNext;
    this.btnRight = btnRight;
    this.layoutExercise = layoutExercise;
    this.layoutPlaybackContainer = layoutPlaybackContainer;
    this.paddingLeft = paddingLeft;
    this.paddingRight = paddingRight;
    this.recyclerView = recyclerView;
    this.textDescription = textDescription;
    this.textTimer = textTimer;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTherapyExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached and gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root by hand. A true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentTherapyExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself. With true it would
    // return the parent, and bind would then search under, and cast, the wrong view.
    View root = inflater.inflate(R.layout.fragment_therapy_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTherapyExerciseBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the missing view.
    int id;
    // All thirteen lookups share this block. A null breaks to the throw after it, and success
    // returns from within it.
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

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

      id = R.id.layout_playback_container;
      LinearLayout layoutPlaybackContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaybackContainer == null) {
        break missingId;
      }

      id = R.id.padding_left;
      // The declared type is View, so for the padding ids only a missing view fails the lookup.
      // The typed lookups can also fail with ClassCastException if the view has another class.
      View paddingLeft = ViewBindings.findChildViewById(rootView, id);
      if (paddingLeft == null) {
        break missingId;
      }

      id = R.id.padding_right;
      View paddingRight = ViewBindings.findChildViewById(rootView, id);
      if (paddingRight == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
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

      // Throws ClassCastException if the root of fragment_therapy_exercise is not a FrameLayout.
      return new FragmentTherapyExerciseBinding((FrameLayout) rootView, btnAction, btnEdit,
          btnLeft, btnNext, btnRight, layoutExercise, layoutPlaybackContainer, paddingLeft, paddingRight, recyclerView, textDescription, textTimer, textTitle);
    }
    // For example, if the first ten views are found and text_description is absent, id is
    // R.id.text_description here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a null field is never stored, so every field of a returned binding is
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
