/*
 * Binds the item_therapy_card_selection layout, a FrameLayout root holding a LinearLayout and two
 * text views, to a holder with final fields. inflate builds the tree and calls bind, which finds
 * the three children by id and throws if one is absent. Callers can therefore use the fields
 * without null checks.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemTherapyCardSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final AppCompatTextView textCardDescription;

  @NonNull
  public final AppCompatTextView textCardTitle;

  private ItemTherapyCardSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutCard, @NonNull AppCompatTextView textCardDescription,
      @NonNull AppCompatTextView textCardTitle) {
    this.rootView = rootView;
    this.layoutCard = layoutCard;
    this.textCardDescription = textCardDescription;
    this.textCardTitle = textCardTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTherapyCardSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTherapyCardSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's root because attachToRoot is false. parent, when given,
    // only supplies layout params, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.item_therapy_card_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTherapyCardSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Checked in the order layout_card, text_card_description, text_card_title; with the first two
    // both missing, layout_card is reported.
    missingId: {
      id = R.id.layout_card;
      LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.text_card_description;
      AppCompatTextView textCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (textCardDescription == null) {
        break missingId;
      }

      id = R.id.text_card_title;
      AppCompatTextView textCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCardTitle == null) {
        break missingId;
      }

      // Reached once all three lookups succeed; the root must be a FrameLayout.
      return new ItemTherapyCardSelectionBinding((FrameLayout) rootView, layoutCard,
          textCardDescription, textCardTitle);
    }
    // getResourceName maps the failed id back to a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
