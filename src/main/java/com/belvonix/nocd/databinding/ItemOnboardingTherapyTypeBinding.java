/*
 * Binds the checkbox, the card and the text of the item_onboarding_therapy_type layout, whose root
 * is a FrameLayout. Both inflate overloads feed the inflated root to bind, which looks up
 * checkbox, layout_card and text in that order and throws at the first missing one. Callers that
 * hold a binding can therefore use every field without null checks.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemOnboardingTherapyTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final CardView layoutCard;

  @NonNull
  public final AppCompatTextView text;

  private ItemOnboardingTherapyTypeBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox checkbox, @NonNull CardView layoutCard, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.layoutCard = layoutCard;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingTherapyTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller receives an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingTherapyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root get the parent's kind of layout params
    // without being added yet; a null parent is also accepted here.
    View root = inflater.inflate(R.layout.item_onboarding_therapy_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingTherapyTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so a layout missing both checkbox and text reports checkbox.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, R.id.checkbox);
      if (checkbox == null) {
        id = R.id.checkbox;
        break missingId;
      }

      CardView layoutCard = ViewBindings.findChildViewById(rootView, R.id.layout_card);
      if (layoutCard == null) {
        id = R.id.layout_card;
        break missingId;
      }

      AppCompatTextView text = ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        id = R.id.text;
        break missingId;
      }

      // The cast to FrameLayout is the only check on the root's own type.
      return new ItemOnboardingTherapyTypeBinding((FrameLayout) rootView, checkbox, layoutCard,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
