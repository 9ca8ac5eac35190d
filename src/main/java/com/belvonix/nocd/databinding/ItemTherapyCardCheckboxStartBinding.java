/*
 * Binds the item_therapy_card_checkbox_start layout: a FrameLayout root holding a CheckBox, a
 * LinearLayout card and an AppCompatTextView title. Either inflate overload creates the view tree
 * and forwards it to bind, which verifies that all three children exist and returns a binding
 * holding them as public final fields, or throws with the first missing view's resource name.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemTherapyCardCheckboxStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final AppCompatTextView textCardTitle;

  private ItemTherapyCardCheckboxStartBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox checkbox, @NonNull LinearLayout layoutCard,
      @NonNull AppCompatTextView textCardTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.layoutCard = layoutCard;
    this.textCardTitle = textCardTitle;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTherapyCardCheckboxStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTherapyCardCheckboxStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout params; the root is attached via
    // addView only when attachToParent is true, before binding.
    View root = inflater.inflate(R.layout.item_therapy_card_checkbox_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTherapyCardCheckboxStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Three lookups in order: checkbox, layout_card, text_card_title. id is reassigned before
    // each, so a null result breaks out with id naming exactly that view; when several are
    // missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.layout_card;
      // The card here is looked up as a LinearLayout; a view with this id of an unrelated class
      // fails with ClassCastException because the generic result is cast to the variable's type.
      LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.text_card_title;
      AppCompatTextView textCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCardTitle == null) {
        break missingId;
      }

      // All three views were found; the root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new ItemTherapyCardCheckboxStartBinding((FrameLayout) rootView, checkbox, layoutCard,
          textCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
