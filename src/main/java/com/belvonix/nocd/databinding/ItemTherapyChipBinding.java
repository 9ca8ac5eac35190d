/*
 * Binds the item_therapy_chip layout, whose FrameLayout root holds a card view and a title text
 * view. inflate builds the layout and delegates to bind, which resolves both children before
 * calling the constructor. Either a full binding is returned or an exception names the first
 * missing child.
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

public final class ItemTherapyChipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView layoutCard;

  @NonNull
  public final AppCompatTextView textCardTitle;

  private ItemTherapyChipBinding(@NonNull FrameLayout rootView, @NonNull CardView layoutCard,
      @NonNull AppCompatTextView textCardTitle) {
    this.rootView = rootView;
    this.layoutCard = layoutCard;
    this.textCardTitle = textCardTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTherapyChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTherapyChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the chip's own root, which is what bind needs;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_therapy_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTherapyChipBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // In this layout the view under layout_card is a CardView, whereas the card-type item binds
      // the same ID as a LinearLayout.
      id = R.id.layout_card;
      CardView layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.text_card_title;
      AppCompatTextView textCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCardTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ItemTherapyChipBinding((FrameLayout) rootView, layoutCard, textCardTitle);
    }
    // id still holds whichever of the two IDs failed, because each step assigns id before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
