/*
 * Holds typed references to the views of a card layout whose root is a CardView. inflate builds
 * the layout and passes it to bind, or a caller can hand bind a view it already has. Both paths
 * end in the private constructor, so each instance holds non-null views. bind stops at the first
 * required child it cannot find and throws a NullPointerException naming that ID.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemCardChoiceSosBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout obsessionSelectCard;

  @NonNull
  public final AppCompatTextView textDescription;

  private ItemCardChoiceSosBinding(@NonNull CardView rootView,
      @NonNull LinearLayout obsessionSelectCard, @NonNull AppCompatTextView textDescription) {
    this.rootView = rootView;
    this.obsessionSelectCard = obsessionSelectCard;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardChoiceSosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardChoiceSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; attaching is
    // done by hand below, so attachToParent true with a null parent throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.item_card_choice_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardChoiceSosBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so after a break the message names the first missing view; if
    // obsession_select_card is found but text_description is not, the exception names
    // text_description.
    missingId: {
      id = R.id.obsession_select_card;
      LinearLayout obsessionSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (obsessionSelectCard == null) {
        break missingId;
      }

      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view given to bind is not a CardView.
      return new ItemCardChoiceSosBinding((CardView) rootView, obsessionSelectCard,
          textDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
