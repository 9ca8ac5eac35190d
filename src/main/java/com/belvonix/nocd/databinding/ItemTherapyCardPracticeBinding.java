/*
 * Binds the item_therapy_card_practice layout, whose root is a CardView rather than the
 * FrameLayout used by the other therapy card bindings here. The root holds a LinearLayout, two
 * spinners and two text views. inflate builds the tree and passes the root to bind, which checks
 * all five children by id before constructing the holder; getRoot returns the CardView.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemTherapyCardPracticeBinding implements ViewBinding {
  /**
   * Typed as CardView, so bind casts the root to CardView and getRoot returns that narrower type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final AppCompatSpinner spinner1;

  @NonNull
  public final AppCompatSpinner spinner2;

  @NonNull
  public final AppCompatTextView textCardDescription;

  @NonNull
  public final AppCompatTextView textCardTitle1;

  private ItemTherapyCardPracticeBinding(@NonNull CardView rootView,
      @NonNull LinearLayout layoutCard, @NonNull AppCompatSpinner spinner1,
      @NonNull AppCompatSpinner spinner2, @NonNull AppCompatTextView textCardDescription,
      @NonNull AppCompatTextView textCardTitle1) {
    this.rootView = rootView;
    this.layoutCard = layoutCard;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.textCardDescription = textCardDescription;
    this.textCardTitle1 = textCardTitle1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTherapyCardPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTherapyCardPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the CardView root, not parent; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_therapy_card_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTherapyCardPracticeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run layout_card, spinner1, spinner2, text_card_description, text_card_title_1; the
    // first one that returns null ends the block.
    missingId: {
      id = R.id.layout_card;
      LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      // The spinner ids have no underscore before the digit, unlike text_card_title_1 below.
      id = R.id.spinner1;
      AppCompatSpinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinner2;
      AppCompatSpinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.text_card_description;
      AppCompatTextView textCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (textCardDescription == null) {
        break missingId;
      }

      id = R.id.text_card_title_1;
      AppCompatTextView textCardTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textCardTitle1 == null) {
        break missingId;
      }

      // The root cast needs a CardView; a layout rooted in another type throws ClassCastException.
      return new ItemTherapyCardPracticeBinding((CardView) rootView, layoutCard, spinner1, spinner2,
          textCardDescription, textCardTitle1);
    }
    // If spinner2 is absent, id holds R.id.spinner2 and the message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
