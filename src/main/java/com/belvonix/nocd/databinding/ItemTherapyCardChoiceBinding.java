/*
 * Binds the item_therapy_card_choice layout: inflate builds the view tree and hands its root to
 * bind. bind looks up the two required children by id and stores them, with the FrameLayout root,
 * in final fields. Callers reach the views through those fields and getRoot.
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

public final class ItemTherapyCardChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final AppCompatTextView textCardDescription;

  private ItemTherapyCardChoiceBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutCard, @NonNull AppCompatTextView textCardDescription) {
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
  public static ItemTherapyCardChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTherapyCardChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's own root while a non-null parent still
    // supplies layout params. Attaching is done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_therapy_card_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTherapyCardChoiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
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

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemTherapyCardChoiceBinding((FrameLayout) rootView, layoutCard,
          textCardDescription);
    }
    // Reached only through break. getResourceName turns the failing id into its full resource
    // name, so a missing layout_card gives a message ending in id/layout_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
