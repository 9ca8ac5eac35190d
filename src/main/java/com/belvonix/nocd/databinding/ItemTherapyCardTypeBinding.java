/*
 * Holds direct references to the icon, the three text views, the inner layout and the card view of
 * the item_therapy_card_type layout, so callers can reach them without repeated lookups. A binding
 * is made either by inflate, which builds the layout and then hands its root to bind, or by
 * calling bind on a view that was already inflated. bind finds every child once and passes them
 * all to the private constructor, so a returned binding has every field set. If any child is
 * absent it throws instead of returning a partial binding.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

/**
 * Every field is final and assigned once in the constructor, so a binding stays tied to the single
 * view tree it was built from.
 */
public final class ItemTherapyCardTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCardIcon;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final AppCompatTextView textCardCaption;

  @NonNull
  public final AppCompatTextView textCardDescription;

  @NonNull
  public final AppCompatTextView textCardTitle;

  @NonNull
  public final CardView therapyCard;

  private ItemTherapyCardTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCardIcon, @NonNull LinearLayout layoutCard,
      @NonNull AppCompatTextView textCardCaption, @NonNull AppCompatTextView textCardDescription,
      @NonNull AppCompatTextView textCardTitle, @NonNull CardView therapyCard) {
    this.rootView = rootView;
    this.imageCardIcon = imageCardIcon;
    this.layoutCard = layoutCard;
    this.textCardCaption = textCardCaption;
    this.textCardDescription = textCardDescription;
    this.textCardTitle = textCardTitle;
    this.therapyCard = therapyCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTherapyCardTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout params from, and the view comes
    // back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTherapyCardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params suit it, but attachToRoot is false so the
    // inflater returns the new root rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_therapy_card_type, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTherapyCardTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.image_card_icon;
      ImageView imageCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageCardIcon == null) {
        break missingId;
      }

      id = R.id.layout_card;
      LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.text_card_caption;
      AppCompatTextView textCardCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCardCaption == null) {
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

      id = R.id.therapy_card;
      CardView therapyCard = ViewBindings.findChildViewById(rootView, id);
      if (therapyCard == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of another type fails
      // here with ClassCastException after all children were found.
      return new ItemTherapyCardTypeBinding((LinearLayout) rootView, imageCardIcon, layoutCard,
          textCardCaption, textCardDescription, textCardTitle, therapyCard);
    }
    // Reached only by a break, with id still holding the ID that was not found; a missing caption,
    // for example, yields the resource name of text_card_caption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
