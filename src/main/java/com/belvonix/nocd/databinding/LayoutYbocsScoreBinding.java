/*
 * Gives typed access to the views of the layout_ybocs_score layout. inflate builds the tree and
 * hands it to bind, and bind can also be called on an existing tree. bind checks the required
 * children in a fixed order, wraps the included recommendation card in its own binding, and passes
 * the results to the private constructor. It throws on the first missing view, so a returned
 * instance has no null fields.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutYbocsScoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every view field is final and holds the view found when bind ran.
   */
  @NonNull
  public final ImageButton btnClose;

  /**
   * Wrapper for the included card layout, built by that layout's own bind.
   */
  @NonNull
  public final LayoutCardRecommendationBinding layoutCardRecommendation;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final FrameLayout layoutDialog;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatButton ybocsScoreButton;

  @NonNull
  public final AppCompatTextView ybocsScoreTitle;

  private LayoutYbocsScoreBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnClose,
      @NonNull LayoutCardRecommendationBinding layoutCardRecommendation,
      @NonNull FrameLayout layoutDialog, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatButton ybocsScoreButton, @NonNull AppCompatTextView ybocsScoreTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutCardRecommendation = layoutCardRecommendation;
    this.layoutDialog = layoutDialog;
    this.scrollView = scrollView;
    this.ybocsScoreButton = ybocsScoreButton;
    this.ybocsScoreTitle = ybocsScoreTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYbocsScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYbocsScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only derives layout params from parent here; attaching happens below, and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ybocs_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYbocsScoreBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view for the message
    // below.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layout_card_recommendation;
      View layoutCardRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardRecommendation == null) {
        break missingId;
      }
      // The nested bind throws its own exception if the card layout lacks one of its children.
      LayoutCardRecommendationBinding binding_layoutCardRecommendation = LayoutCardRecommendationBinding.bind(layoutCardRecommendation);

      // The root is the dialog container, so it is cast, not looked up; a non-FrameLayout root
      // throws ClassCastException.
      FrameLayout layoutDialog = (FrameLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ybocs_score_button;
      AppCompatButton ybocsScoreButton = ViewBindings.findChildViewById(rootView, id);
      if (ybocsScoreButton == null) {
        break missingId;
      }

      id = R.id.ybocs_score_title;
      AppCompatTextView ybocsScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (ybocsScoreTitle == null) {
        break missingId;
      }

      return new LayoutYbocsScoreBinding((FrameLayout) rootView, btnClose,
          binding_layoutCardRecommendation, layoutDialog, scrollView, ybocsScoreButton,
          ybocsScoreTitle);
    }
    // Only reached through a break; if ybocs_score_title is missing, the message ends with that
    // ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
