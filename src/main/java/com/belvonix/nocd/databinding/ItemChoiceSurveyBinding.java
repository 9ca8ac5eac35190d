/*
 * Binds a survey choice item: a LinearLayout root holding a card, an icon, an inner card layout
 * and title and description texts. inflate builds the layout and passes it to bind, which can also
 * wrap a view inflated elsewhere. bind checks the five children in a fixed order and creates the
 * instance only once all are found. The first one missing stops the search and raises a
 * NullPointerException naming its ID.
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

public final class ItemChoiceSurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardSurveyLayout;

  @NonNull
  public final ImageView imageCardSurveyIcon;

  @NonNull
  public final LinearLayout layoutSurveyCard;

  @NonNull
  public final AppCompatTextView textCardSurveyDescription;

  @NonNull
  public final AppCompatTextView textCardSurveyTitle;

  private ItemChoiceSurveyBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardSurveyLayout, @NonNull ImageView imageCardSurveyIcon,
      @NonNull LinearLayout layoutSurveyCard,
      @NonNull AppCompatTextView textCardSurveyDescription,
      @NonNull AppCompatTextView textCardSurveyTitle) {
    this.rootView = rootView;
    this.cardSurveyLayout = cardSurveyLayout;
    this.imageCardSurveyIcon = imageCardSurveyIcon;
    this.layoutSurveyCard = layoutSurveyCard;
    this.textCardSurveyDescription = textCardSurveyDescription;
    this.textCardSurveyTitle = textCardSurveyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params without attaching; the manual addView afterwards
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_choice_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceSurveyBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported; if both image_card_survey_icon and
    // text_card_survey_title are missing, only image_card_survey_icon is named, because the first
    // failure breaks out.
    missingId: {
      id = R.id.card_survey_layout;
      CardView cardSurveyLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardSurveyLayout == null) {
        break missingId;
      }

      id = R.id.image_card_survey_icon;
      ImageView imageCardSurveyIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageCardSurveyIcon == null) {
        break missingId;
      }

      id = R.id.layout_survey_card;
      LinearLayout layoutSurveyCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutSurveyCard == null) {
        break missingId;
      }

      id = R.id.text_card_survey_description;
      AppCompatTextView textCardSurveyDescription = ViewBindings.findChildViewById(rootView, id);
      if (textCardSurveyDescription == null) {
        break missingId;
      }

      id = R.id.text_card_survey_title;
      AppCompatTextView textCardSurveyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCardSurveyTitle == null) {
        break missingId;
      }

      // Only reached when all five lookups return non-null, so every field is set; a root that is
      // not a LinearLayout throws a ClassCastException.
      return new ItemChoiceSurveyBinding((LinearLayout) rootView, cardSurveyLayout,
          imageCardSurveyIcon, layoutSurveyCard, textCardSurveyDescription, textCardSurveyTitle);
    }
    // getResourceName gives the full package:type/entry name of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
