/*
 * Wraps the views of the item_onboarding layout in one object, so callers reach the image and the
 * three text views through typed fields. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order and throws on the first one that is absent. A returned
 * binding therefore has every field set. The root FrameLayout appears twice, as rootView through
 * getRoot and as the public layout field, because bind takes it by casting the root instead of by
 * lookup.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageOnboarding;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final AppCompatTextView textCaption;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textTitle;

  private ItemOnboardingBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageOnboarding,
      @NonNull FrameLayout layout, @NonNull AppCompatTextView textCaption,
      @NonNull AppCompatTextView textDescription, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.imageOnboarding = imageOnboarding;
    this.layout = layout;
    this.textCaption = textCaption;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so the root
    // comes back detached and unsized by any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent, when given, only lets the inflater build matching
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_onboarding, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ImageView imageOnboarding = ViewBindings.findChildViewById(rootView, R.id.image_onboarding);
      if (imageOnboarding == null) {
        id = R.id.image_onboarding;
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws ClassCastException rather than the
      // missing-view error.
      FrameLayout layout = (FrameLayout) rootView;

      AppCompatTextView textCaption = ViewBindings.findChildViewById(rootView, R.id.text_caption);
      if (textCaption == null) {
        id = R.id.text_caption;
        break missingId;
      }

      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, R.id.text_description);
      if (textDescription == null) {
        id = R.id.text_description;
        break missingId;
      }

      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
      if (textTitle == null) {
        id = R.id.text_title;
        break missingId;
      }

      return new ItemOnboardingBinding((FrameLayout) rootView, imageOnboarding, layout,
          textCaption, textDescription, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
