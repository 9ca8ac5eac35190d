/*
 * Holds typed references to the title and description texts of the layout_card_recommendation
 * layout, whose root is a LinearLayout. Either inflate method ends in bind, which finds both texts
 * by ID and returns the holder only when each is found; otherwise it throws with the missing ID's
 * resource name.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutCardRecommendationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView ybocsScoreRecommendationDescription;

  @NonNull
  public final AppCompatTextView ybocsScoreRecommendationTitle;

  /**
   * Private so that instances come only through bind, after its null checks.
   */
  private LayoutCardRecommendationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView ybocsScoreRecommendationDescription,
      @NonNull AppCompatTextView ybocsScoreRecommendationTitle) {
    this.rootView = rootView;
    this.ybocsScoreRecommendationDescription = ybocsScoreRecommendationDescription;
    this.ybocsScoreRecommendationTitle = ybocsScoreRecommendationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attach false gives the root layout parameters from parent. The addView
    // that follows then requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_card_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardRecommendationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The description is checked before the title, so if neither exists the exception names
    // ybocs_score_recommendation_description.
    missingId: {
      id = R.id.ybocs_score_recommendation_description;
      AppCompatTextView ybocsScoreRecommendationDescription = ViewBindings.findChildViewById(rootView, id);
      if (ybocsScoreRecommendationDescription == null) {
        break missingId;
      }

      id = R.id.ybocs_score_recommendation_title;
      AppCompatTextView ybocsScoreRecommendationTitle = ViewBindings.findChildViewById(rootView, id);
      if (ybocsScoreRecommendationTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, or it throws ClassCastException.
      return new LayoutCardRecommendationBinding((LinearLayout) rootView,
          ybocsScoreRecommendationDescription, ybocsScoreRecommendationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
