/*
 * Gives typed access to the card, its inner layout and the text of the item_onboarding_text
 * layout. Each inflate path ends in bind, which searches for card, card_layout and text in that
 * order. It stops at the first absent one and turns that numeric id into a resource name for the
 * exception message.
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

public final class ItemOnboardingTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final AppCompatTextView text;

  private ItemOnboardingTextBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
      @NonNull LinearLayout cardLayout, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.card = card;
    this.cardLayout = cardLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root: with no parent, the inflater has nothing to build the root's layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_onboarding_text, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      CardView card = ViewBindings.findChildViewById(rootView, R.id.card);
      if (card == null) {
        id = R.id.card;
        break missingId;
      }

      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, R.id.card_layout);
      if (cardLayout == null) {
        id = R.id.card_layout;
        break missingId;
      }

      AppCompatTextView text = ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        id = R.id.text;
        break missingId;
      }

      // Reached only when all three lookups returned a view, so no field of the binding is null.
      return new ItemOnboardingTextBinding((LinearLayout) rootView, card, cardLayout, text);
    }
    // getResourceName gives the package-qualified name of the id, so the message points at the
    // layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
