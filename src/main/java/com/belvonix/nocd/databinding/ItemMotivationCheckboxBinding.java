/*
 * Gives typed access to the checkbox, image, card and text views of the item_motivation_checkbox
 * layout, so callers avoid repeated ID lookups. Both inflate overloads build the view tree and
 * pass it to bind. bind can also be called on a tree inflated elsewhere. It resolves each required
 * child by ID and stops with the missing ID's resource name as soon as one is absent. An instance
 * only holds the view references it was built with and keeps no other state.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemMotivationCheckboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView layoutCard;

  @NonNull
  public final AppCompatTextView text;

  private ItemMotivationCheckboxBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView image, @NonNull CardView layoutCard, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.image = image;
    this.layoutCard = layoutCard;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMotivationCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMotivationCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the root takes layout params from parent without
    // being added to it. Adding happens below only on request. Passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_motivation_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMotivationCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for every failed lookup. Each null result breaks out
    // while id still holds the ID just searched, so the code after the block can report exactly
    // that view.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_card;
      CardView layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a FrameLayout. A tree whose four children all
      // exist but whose root is another type throws ClassCastException here, not the missing-view
      // error.
      return new ItemMotivationCheckboxBinding((FrameLayout) rootView, checkbox, image, layoutCard,
          text);
    }
    // If the layout lacks the checkbox ID, id equals R.id.checkbox at the break, and the message
    // ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
