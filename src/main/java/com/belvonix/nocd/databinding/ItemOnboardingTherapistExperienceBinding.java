/*
 * Collects the card, the inner card layout, the image and the text of the
 * item_onboarding_therapist_experience layout into typed fields. Inflation goes through the
 * three-argument inflate, which never lets the inflater attach; it adds the root to the parent
 * itself when asked, then delegates to bind. bind checks the four ids in declaration order. It
 * either returns a fully populated binding or throws with the name of the first id it could not
 * find.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemOnboardingTherapistExperienceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView text;

  private ItemOnboardingTherapistExperienceBinding(@NonNull LinearLayout rootView,
      @NonNull CardView card, @NonNull LinearLayout cardLayout, @NonNull ImageView image,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.card = card;
    this.cardLayout = cardLayout;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingTherapistExperienceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached view, for callers that add the root somewhere themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingTherapistExperienceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_onboarding_therapist_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingTherapistExperienceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed check sets id and breaks out of this labeled block; falling through to the
    // return is the only way out without an exception.
    missingId: {
      CardView card = ViewBindings.findChildViewById(rootView, R.id.card);
      if (card == null) {
        id = R.id.card;
        break missingId;
      }

      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, R.id.card_layout);
      if (cardLayout == null) {
        id = R.id.card_layout;
        break missingId;
      }

      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      AppCompatTextView text = ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        id = R.id.text;
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout fails with
      // ClassCastException after all four children are found.
      return new ItemOnboardingTherapistExperienceBinding((LinearLayout) rootView, card,
          cardLayout, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
