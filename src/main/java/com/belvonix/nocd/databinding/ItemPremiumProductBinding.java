/*
 * Wraps the item_premium_product view tree as final typed fields. Its LinearLayout root holds a
 * button, four text views, an image and an inner background LinearLayout. Both inflate overloads
 * lead into bind. bind resolves the seven children in field order and either returns a complete
 * binding or throws with the name of the first missing id.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemPremiumProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields are final and set only by the private constructor, so their values never change
   * after bind returns.
   */
  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final AppCompatTextView cardDescription;

  @NonNull
  public final AppCompatTextView cardFootnote;

  @NonNull
  public final AppCompatTextView cardPrice;

  @NonNull
  public final AppCompatTextView cardTitle;

  @NonNull
  public final ImageView image;

  /**
   * A separate child found by id, not the root; the root is reachable only through getRoot.
   */
  @NonNull
  public final LinearLayout layoutBackground;

  private ItemPremiumProductBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btn,
      @NonNull AppCompatTextView cardDescription, @NonNull AppCompatTextView cardFootnote,
      @NonNull AppCompatTextView cardPrice, @NonNull AppCompatTextView cardTitle,
      @NonNull ImageView image, @NonNull LinearLayout layoutBackground) {
    this.rootView = rootView;
    this.btn = btn;
    this.cardDescription = cardDescription;
    this.cardFootnote = cardFootnote;
    this.cardPrice = cardPrice;
    this.cardTitle = cardTitle;
    this.image = image;
    this.layoutBackground = layoutBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand and bind runs on
    // it in both cases. A null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_premium_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumProductBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.btn;
      // First lookup: when several views are missing, btn is reported before any card_* view
      // because the ids are checked top to bottom.
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.card_description;
      AppCompatTextView cardDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.card_footnote;
      AppCompatTextView cardFootnote = ViewBindings.findChildViewById(rootView, id);
      if (cardFootnote == null) {
        break missingId;
      }

      id = R.id.card_price;
      AppCompatTextView cardPrice = ViewBindings.findChildViewById(rootView, id);
      if (cardPrice == null) {
        break missingId;
      }

      id = R.id.card_title;
      AppCompatTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_background;
      LinearLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded; the root itself must be a LinearLayout for
      // this cast.
      return new ItemPremiumProductBinding((LinearLayout) rootView, btn, cardDescription,
          cardFootnote, cardPrice, cardTitle, image, layoutBackground);
    }
    // id keeps the value from the step that broke out. A layout that lacks card_price but has
    // every earlier view gets a message naming card_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
