/*
 * Holds typed references to a quiz choice item whose root is a FrameLayout wrapping a CardView and
 * a description text. inflate creates the layout and hands it to bind, and bind can also wrap a
 * view inflated elsewhere. Each lookup must succeed before the constructor runs; otherwise bind
 * throws a NullPointerException naming the missing ID.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemCardOcdQuizChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView layoutCard;

  @NonNull
  public final AppCompatTextView textCardDescription;

  private ItemCardOcdQuizChoiceBinding(@NonNull FrameLayout rootView,
      @NonNull CardView layoutCard, @NonNull AppCompatTextView textCardDescription) {
    this.rootView = rootView;
    this.layoutCard = layoutCard;
    this.textCardDescription = textCardDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardOcdQuizChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardOcdQuizChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent without attaching
    // it; the explicit addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_card_ocd_quiz_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardOcdQuizChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null breaks out, so a missing layout_card is
    // reported even if text_card_description is also absent.
    missingId: {
      id = R.id.layout_card;
      CardView layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.text_card_description;
      AppCompatTextView textCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (textCardDescription == null) {
        break missingId;
      }

      // Throws a ClassCastException when bind gets a root that is not a FrameLayout.
      return new ItemCardOcdQuizChoiceBinding((FrameLayout) rootView, layoutCard,
          textCardDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
