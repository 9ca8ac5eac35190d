/*
 * Binds the payment-method layout, a FrameLayout root with fourteen looked-up children, to typed
 * public fields. The children include a back button, several layouts including an ElasticView,
 * image and text views, a NestedScrollView, two progress bars and a RelativeLayout. inflate
 * creates the tree detached and passes its root to bind, which looks up every child by id in a
 * fixed order and builds the binding only when all fourteen are present. A missing view stops the
 * lookup at once and raises a NullPointerException naming that view's resource, so one run reports
 * only the first gap.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

import io.armcha.elasticview.ElasticView;

public final class FragmentPremiumPaymentMethodBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot; it is the same object that bind was given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatImageView imageCardIcon;

  @NonNull
  public final FrameLayout layoutBackground;

  /**
   * ElasticView comes from an outside library; bind only checks that a view with this id exists
   * and has this type.
   */
  @NonNull
  public final ElasticView layoutCard;

  @NonNull
  public final LinearLayout layoutCardDefault;

  @NonNull
  public final NestedScrollView layoutScroll;

  @NonNull
  public final LinearLayout layoutViewstub;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * progressBar and progressBar2 are two separate ProgressBar views, found by the ids progress_bar
   * and progress_bar_2.
   */
  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final AppCompatTextView textAdd;

  @NonNull
  public final AppCompatTextView textCardExpiration;

  @NonNull
  public final AppCompatTextView textCardName;

  @NonNull
  public final AppCompatTextView textCardNumber;

  @NonNull
  public final RelativeLayout toolbarLayout;

  private FragmentPremiumPaymentMethodBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnBack, @NonNull AppCompatImageView imageCardIcon,
      @NonNull FrameLayout layoutBackground, @NonNull ElasticView layoutCard,
      @NonNull LinearLayout layoutCardDefault, @NonNull NestedScrollView layoutScroll,
      @NonNull LinearLayout layoutViewstub, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBar2, @NonNull AppCompatTextView textAdd,
      @NonNull AppCompatTextView textCardExpiration, @NonNull AppCompatTextView textCardName,
      @NonNull AppCompatTextView textCardNumber, @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imageCardIcon = imageCardIcon;
    this.layoutBackground = layoutBackground;
    this.layoutCard = layoutCard;
    this.layoutCardDefault = layoutCardDefault;
    this.layoutScroll = layoutScroll;
    this.layoutViewstub = layoutViewstub;
    this.progressBar = progressBar;
    this.progressBar2 = progressBar2;
    this.textAdd = textAdd;
    this.textCardExpiration = textCardExpiration;
    this.textCardName = textCardName;
    this.textCardNumber = textCardNumber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs; with
    // attach set to true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_premium_payment_method, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the one-argument inflate avoids
      // this by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumPaymentMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id, which is what the null checks rely on.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.image_card_icon;
      AppCompatImageView imageCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageCardIcon == null) {
        break missingId;
      }

      id = R.id.layout_background;
      FrameLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layout_card;
      // The result is assigned straight to the declared type, so a view with this id but of
      // another class throws ClassCastException here instead of yielding null.
      ElasticView layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layout_card_default;
      LinearLayout layoutCardDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardDefault == null) {
        break missingId;
      }

      id = R.id.layout_scroll;
      NestedScrollView layoutScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutScroll == null) {
        break missingId;
      }

      id = R.id.layout_viewstub;
      LinearLayout layoutViewstub = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewstub == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.text_add;
      AppCompatTextView textAdd = ViewBindings.findChildViewById(rootView, id);
      if (textAdd == null) {
        break missingId;
      }

      id = R.id.text_card_expiration;
      AppCompatTextView textCardExpiration = ViewBindings.findChildViewById(rootView, id);
      if (textCardExpiration == null) {
        break missingId;
      }

      id = R.id.text_card_name;
      AppCompatTextView textCardName = ViewBindings.findChildViewById(rootView, id);
      if (textCardName == null) {
        break missingId;
      }

      id = R.id.text_card_number;
      AppCompatTextView textCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCardNumber == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all fourteen views were found.
      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new FragmentPremiumPaymentMethodBinding((FrameLayout) rootView, btnBack, imageCardIcon,
          layoutBackground, layoutCard, layoutCardDefault, layoutScroll, layoutViewstub,
          progressBar, progressBar2, textAdd, textCardExpiration, textCardName, textCardNumber,
          toolbarLayout);
    }
    // Reached only through a break; if both text_add and toolbar_layout are absent, the message
    // names text_add, since it is checked first and the lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
