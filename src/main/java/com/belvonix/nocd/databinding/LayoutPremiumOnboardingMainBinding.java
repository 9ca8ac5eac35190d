/*
 * Binds the main premium onboarding screen. Its FrameLayout root holds a nested scroll container,
 * three cards with title, description and pricing texts, an image, a caption, a title, a continue
 * button and an included toolbar. The inflate overloads produce the tree from
 * R.layout.layout_premium_onboarding_main and pass its root to bind. bind checks fourteen IDs in
 * sequence, turns the toolbar view into a ToolbarBackTherapyBinding, and only then builds the
 * holder it returns. Any absent ID stops the process with a NullPointerException naming that
 * resource, so no partly filled instance is returned.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutPremiumOnboardingMainBinding implements ViewBinding {
  /**
   * This root is a FrameLayout, and getRoot returns that type, so callers get the container type
   * without casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ImageView imageWomanCouch;

  @NonNull
  public final CardView layoutCard1;

  @NonNull
  public final CardView layoutCard2;

  @NonNull
  public final CardView layoutCard3;

  @NonNull
  public final AppCompatTextView premiumLandingCard1Description;

  @NonNull
  public final AppCompatTextView premiumLandingCard1Title;

  @NonNull
  public final AppCompatTextView premiumLandingCard2Title;

  @NonNull
  public final AppCompatTextView premiumLandingCard3Pricing;

  @NonNull
  public final AppCompatTextView premiumLandingCard3PricingDescription;

  /**
   * Looked up as a descendant of the root, not the root itself; the root stays a FrameLayout.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView textCaption;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Typed as ToolbarBackTherapyBinding, unlike the ToolbarTherapyBinding fields of the numbered
   * steps; both wrap an included layout found by ID.
   */
  @NonNull
  public final ToolbarBackTherapyBinding toolbarLayout;

  /**
   * Parameters follow the same order as bind's lookups; the constructor is private, so every
   * instance comes from bind with all fourteen values non-null.
   */
  private LayoutPremiumOnboardingMainBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull ImageView imageWomanCouch,
      @NonNull CardView layoutCard1, @NonNull CardView layoutCard2, @NonNull CardView layoutCard3,
      @NonNull AppCompatTextView premiumLandingCard1Description,
      @NonNull AppCompatTextView premiumLandingCard1Title,
      @NonNull AppCompatTextView premiumLandingCard2Title,
      @NonNull AppCompatTextView premiumLandingCard3Pricing,
      @NonNull AppCompatTextView premiumLandingCard3PricingDescription,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView textCaption,
      @NonNull AppCompatTextView textTitle, @NonNull ToolbarBackTherapyBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imageWomanCouch = imageWomanCouch;
    this.layoutCard1 = layoutCard1;
    this.layoutCard2 = layoutCard2;
    this.layoutCard3 = layoutCard3;
    this.premiumLandingCard1Description = premiumLandingCard1Description;
    this.premiumLandingCard1Title = premiumLandingCard1Title;
    this.premiumLandingCard2Title = premiumLandingCard2Title;
    this.premiumLandingCard3Pricing = premiumLandingCard3Pricing;
    this.premiumLandingCard3PricingDescription = premiumLandingCard3PricingDescription;
    this.scrollView = scrollView;
    this.textCaption = textCaption;
    this.textTitle = textTitle;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumOnboardingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumOnboardingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout params here; attaching is done by the explicit
    // addView, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_premium_onboarding_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumOnboardingMainBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so after a break id holds the failing ID; with
    // layout_card_2 missing, card 1 passes, card 2 breaks, and card 3 is never searched.
    missingId: {
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.image_woman_couch;
      ImageView imageWomanCouch = ViewBindings.findChildViewById(rootView, id);
      if (imageWomanCouch == null) {
        break missingId;
      }

      id = R.id.layout_card_1;
      CardView layoutCard1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard1 == null) {
        break missingId;
      }

      id = R.id.layout_card_2;
      CardView layoutCard2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard2 == null) {
        break missingId;
      }

      id = R.id.layout_card_3;
      CardView layoutCard3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard3 == null) {
        break missingId;
      }

      id = R.id.premium_landing_card_1_description;
      AppCompatTextView premiumLandingCard1Description = ViewBindings.findChildViewById(rootView, id);
      if (premiumLandingCard1Description == null) {
        break missingId;
      }

      id = R.id.premium_landing_card_1_title;
      AppCompatTextView premiumLandingCard1Title = ViewBindings.findChildViewById(rootView, id);
      if (premiumLandingCard1Title == null) {
        break missingId;
      }

      id = R.id.premium_landing_card_2_title;
      AppCompatTextView premiumLandingCard2Title = ViewBindings.findChildViewById(rootView, id);
      if (premiumLandingCard2Title == null) {
        break missingId;
      }

      id = R.id.premium_landing_card_3_pricing;
      AppCompatTextView premiumLandingCard3Pricing = ViewBindings.findChildViewById(rootView, id);
      if (premiumLandingCard3Pricing == null) {
        break missingId;
      }

      id = R.id.premium_landing_card_3_pricing_description;
      AppCompatTextView premiumLandingCard3PricingDescription = ViewBindings.findChildViewById(rootView, id);
      if (premiumLandingCard3PricingDescription == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // ViewBindings.findChildViewById searches the root's descendants, so this matches the nested
      // scroll container and never the FrameLayout root itself.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_caption;
      AppCompatTextView textCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCaption == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The children of the included toolbar are resolved by ToolbarBackTherapyBinding.bind, not
      // by this method's lookups.
      ToolbarBackTherapyBinding binding_toolbarLayout = ToolbarBackTherapyBinding.bind(toolbarLayout);

      // Casting to FrameLayout ties this binding to a root of that type; the cast runs only after
      // every child lookup has succeeded.
      return new LayoutPremiumOnboardingMainBinding((FrameLayout) rootView, btnContinue,
          imageWomanCouch, layoutCard1, layoutCard2, layoutCard3, premiumLandingCard1Description,
          premiumLandingCard1Title, premiumLandingCard2Title, premiumLandingCard3Pricing,
          premiumLandingCard3PricingDescription, scrollView, textCaption, textTitle,
          binding_toolbarLayout);
    }
    // Reached only through a break; the resource name replaces the integer ID in the message, and
    // the failure is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
