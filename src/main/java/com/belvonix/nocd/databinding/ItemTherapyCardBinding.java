/*
 * Binds the item_therapy_card layout: a FrameLayout root holding an icon ImageView, a CardView, a
 * CustomCompletedIndicator and two AppCompatTextViews for title and subtitle. Inflation hands off
 * to bind, which looks up the five children one after another, stops at the first absent one and
 * throws with its resource name, and otherwise passes all five to the private constructor, which
 * stores them as public final fields.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;
import com.belvonix.nocd.ui.CustomCompletedIndicator;

public final class ItemTherapyCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageCardIcon;

  @NonNull
  public final CardView layoutCard;

  @NonNull
  public final CustomCompletedIndicator progressIndicator;

  @NonNull
  public final AppCompatTextView textCardSubtitle;

  @NonNull
  public final AppCompatTextView textCardTitle;

  private ItemTherapyCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageCardIcon,
      @NonNull CardView layoutCard, @NonNull CustomCompletedIndicator progressIndicator,
      @NonNull AppCompatTextView textCardSubtitle, @NonNull AppCompatTextView textCardTitle) {
    this.rootView = rootView;
    this.imageCardIcon = imageCardIcon;
    this.layoutCard = layoutCard;
    this.progressIndicator = progressIndicator;
    this.textCardSubtitle = textCardSubtitle;
    this.textCardTitle = textCardTitle;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTherapyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTherapyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only shapes the layout params; addView attaches
    // it afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.item_therapy_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTherapyCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go icon, card, progress indicator, subtitle, title, and id always holds the id being
    // looked up, so a break reports the first gap. For example, if only the subtitle is missing,
    // the first three lookups pass, id becomes R.id.text_card_subtitle, and that name ends up in
    // the exception.
    missingId: {
      id = R.id.image_card_icon;
      ImageView imageCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageCardIcon == null) {
        break missingId;
      }

      id = R.id.layout_card;
      CardView layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      // findChildViewById is generic and its result takes the variable's type, so a view with this
      // id that is not a CustomCompletedIndicator fails here with ClassCastException.
      CustomCompletedIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.text_card_subtitle;
      AppCompatTextView textCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textCardSubtitle == null) {
        break missingId;
      }

      id = R.id.text_card_title;
      AppCompatTextView textCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCardTitle == null) {
        break missingId;
      }

      // All five views exist at this point; the root itself must be a FrameLayout or the cast
      // throws ClassCastException.
      return new ItemTherapyCardBinding((FrameLayout) rootView, imageCardIcon, layoutCard,
          progressIndicator, textCardSubtitle, textCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
