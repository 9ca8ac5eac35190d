/*
 * Binds the layout_onboarding_converted layout: a NestedScrollView root holding a cancel button,
 * three images, three FrameLayout sections and a caption text. Both inflate overloads inflate the
 * layout and pass its root to bind. bind resolves the children by id in a fixed order, reuses the
 * root itself as scrollView, and builds the holder only if every lookup succeeds. Otherwise it
 * throws with the resource name of the first id not found. getRoot and scrollView return the same
 * object, so code may use either to scroll the screen.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutOnboardingConvertedBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final ImageView imageHappyChildrenOnboardingConverted;

  @NonNull
  public final ImageView imagePhoneExerciseOnboardingConverted;

  @NonNull
  public final ImageView imageTherapistClipboardOnboardingConverted;

  @NonNull
  public final FrameLayout layoutCommunity;

  @NonNull
  public final FrameLayout layoutExercise;

  @NonNull
  public final FrameLayout layoutTherapy;

  /**
   * Always the same object as rootView, because bind fills it from the cast root rather than from
   * a child lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView textCaption;

  private LayoutOnboardingConvertedBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnCancel,
      @NonNull ImageView imageHappyChildrenOnboardingConverted,
      @NonNull ImageView imagePhoneExerciseOnboardingConverted,
      @NonNull ImageView imageTherapistClipboardOnboardingConverted,
      @NonNull FrameLayout layoutCommunity, @NonNull FrameLayout layoutExercise,
      @NonNull FrameLayout layoutTherapy, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView textCaption) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.imageHappyChildrenOnboardingConverted = imageHappyChildrenOnboardingConverted;
    this.imagePhoneExerciseOnboardingConverted = imagePhoneExerciseOnboardingConverted;
    this.imageTherapistClipboardOnboardingConverted = imageTherapistClipboardOnboardingConverted;
    this.layoutCommunity = layoutCommunity;
    this.layoutExercise = layoutExercise;
    this.layoutTherapy = layoutTherapy;
    this.scrollView = scrollView;
    this.textCaption = textCaption;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingConvertedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingConvertedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and adding to it happens in the next step. If
    // attachToParent is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_onboarding_converted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingConvertedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup leaves the block through break, skipping the return, so control reaches
    // the throw with id set to that lookup. Lookups run top to bottom: if layout_exercise is
    // missing, btn_cancel, the three images and layout_community have already been found, and
    // layout_therapy and text_caption are never checked.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The three image lookups are checked separately, so the error names exactly which image id
      // the layout lacks.
      id = R.id.image_happy_children_onboarding_converted;
      ImageView imageHappyChildrenOnboardingConverted = ViewBindings.findChildViewById(rootView, id);
      if (imageHappyChildrenOnboardingConverted == null) {
        break missingId;
      }

      id = R.id.image_phone_exercise_onboarding_converted;
      ImageView imagePhoneExerciseOnboardingConverted = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoneExerciseOnboardingConverted == null) {
        break missingId;
      }

      id = R.id.image_therapist_clipboard_onboarding_converted;
      ImageView imageTherapistClipboardOnboardingConverted = ViewBindings.findChildViewById(rootView, id);
      if (imageTherapistClipboardOnboardingConverted == null) {
        break missingId;
      }

      id = R.id.layout_community;
      FrameLayout layoutCommunity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommunity == null) {
        break missingId;
      }

      id = R.id.layout_exercise;
      FrameLayout layoutExercise = ViewBindings.findChildViewById(rootView, id);
      if (layoutExercise == null) {
        break missingId;
      }

      id = R.id.layout_therapy;
      FrameLayout layoutTherapy = ViewBindings.findChildViewById(rootView, id);
      if (layoutTherapy == null) {
        break missingId;
      }

      // The scroll view is the root, not a child, and findChildViewById searches only beneath the
      // root, so it is taken by cast. This cast runs before the text_caption lookup. A root of
      // another type therefore fails with ClassCastException even if text_caption is also missing.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The caption is looked up last, so it is reported only when every earlier view was found.
      id = R.id.text_caption;
      AppCompatTextView textCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCaption == null) {
        break missingId;
      }

      // rootView is cast a second time here. The same object fills both the private root and the
      // public scrollView field.
      return new LayoutOnboardingConvertedBinding((NestedScrollView) rootView, btnCancel,
          imageHappyChildrenOnboardingConverted, imagePhoneExerciseOnboardingConverted,
          imageTherapistClipboardOnboardingConverted, layoutCommunity, layoutExercise, layoutTherapy,
          scrollView, textCaption);
    }
    // Converts the stored numeric id to its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
