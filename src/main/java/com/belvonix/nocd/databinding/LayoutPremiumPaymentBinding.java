/*
 * Wraps the payment screen layout, whose root is a ScrollView, in one object. The object holds
 * typed references to fourteen views plus a nested binding for the included toolbar, so callers
 * can reach them without repeated lookups. Callers either inflate, which loads
 * R.layout.layout_premium_payment and hands the new root to bind, or call bind on a view tree they
 * already have. bind looks up each id in a fixed order, wraps the toolbar subtree in a
 * ToolbarSupportBinding, and only then runs the private constructor. So every public field is set
 * once an instance exists, and a missing view ends in an exception that names its id instead of a
 * partial binding.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutPremiumPaymentBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ScrollView, so a root of any other type fails with a
   * ClassCastException once the lookups pass.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnNextPayment;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutPromo;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textError;

  @NonNull
  public final AppCompatTextView textPrice;

  @NonNull
  public final AppCompatTextView textPriceLabel;

  @NonNull
  public final AppCompatTextView textPricePromo;

  @NonNull
  public final AppCompatTextView textPricePromoAdd;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Holds a binding for the included toolbar subtree, not a raw View. The views inside the toolbar
   * are reached through that binding.
   */
  @NonNull
  public final ToolbarSupportBinding toolbarLayout;

  /**
   * Private, so bind is the only way to get an instance. It stores the references as given and
   * checks nothing itself, because bind has already rejected every null before calling it.
   */
  private LayoutPremiumPaymentBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnNextPayment, @NonNull ImageView image,
      @NonNull LinearLayout layoutContainer, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout layoutPromo, @NonNull ProgressBar progressBarLoading,
      @NonNull AppCompatTextView textDescription, @NonNull AppCompatTextView textError,
      @NonNull AppCompatTextView textPrice, @NonNull AppCompatTextView textPriceLabel,
      @NonNull AppCompatTextView textPricePromo, @NonNull AppCompatTextView textPricePromoAdd,
      @NonNull AppCompatTextView textSubtitle, @NonNull AppCompatTextView textTitle,
      @NonNull ToolbarSupportBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnNextPayment = btnNextPayment;
    this.image = image;
    this.layoutContainer = layoutContainer;
    this.layoutHeader = layoutHeader;
    this.layoutPromo = layoutPromo;
    this.progressBarLoading = progressBarLoading;
    this.textDescription = textDescription;
    this.textError = textError;
    this.textPrice = textPrice;
    this.textPriceLabel = textPriceLabel;
    this.textPricePromo = textPricePromo;
    this.textPricePromoAdd = textPricePromoAdd;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the same ScrollView that was passed to bind. This is the view a caller adds to the
   * screen.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere. The caller must add getRoot() itself.
   */
  @NonNull
  public static LayoutPremiumPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call, so it returns the layout root rather than
   * the parent, and bind needs that root. A non-null parent only lets the inflater build layout
   * params for that container.
   */
  @NonNull
  public static LayoutPremiumPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_premium_payment, parent, false);
    // The root is added before bind runs, so if bind throws for a missing view, the root is
    // already attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if a layout lacks text_error but has every view listed before it, the call fails
   * reporting text_error, even if later views such as text_title are also absent.
   */
  @NonNull
  public static LayoutPremiumPaymentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed check jumps to the error code after the block while id still holds the id being
    // searched. A successful pass returns from inside the block and never reaches that code.
    missingId: {
      // When several views are missing, only the earliest in this sequence is reported. Reordering
      // the lookups changes which id appears in the message.
      id = R.id.btn_next_payment;
      AppCompatButton btnNextPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPayment == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_promo;
      LinearLayout layoutPromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromo == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_error;
      AppCompatTextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_price;
      AppCompatTextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_price_label;
      AppCompatTextView textPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPriceLabel == null) {
        break missingId;
      }

      id = R.id.text_price_promo;
      AppCompatTextView textPricePromo = ViewBindings.findChildViewById(rootView, id);
      if (textPricePromo == null) {
        break missingId;
      }

      id = R.id.text_price_promo_add;
      AppCompatTextView textPricePromoAdd = ViewBindings.findChildViewById(rootView, id);
      if (textPricePromoAdd == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      AppCompatTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The toolbar is an included layout, so it is fetched as a plain View and only checked for
      // presence here. Its inner views are resolved by ToolbarSupportBinding.bind.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only after every other lookup has passed, so any failure raised inside the nested
      // bind comes after the outer views are confirmed.
      ToolbarSupportBinding binding_toolbarLayout = ToolbarSupportBinding.bind(toolbarLayout);

      // The ScrollView cast comes last, so a root of the wrong type is detected only when all
      // listed views are present.
      return new LayoutPremiumPaymentBinding((ScrollView) rootView, btnNextPayment, image,
          layoutContainer, layoutHeader, layoutPromo, progressBarLoading, textDescription,
          textError, textPrice, textPriceLabel, textPricePromo, textPricePromoAdd, textSubtitle,
          textTitle, binding_toolbarLayout);
    }
    // Turns the numeric id left by the break into its resource name, in package:type/entry form,
    // so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is ever returned with a null field; the caller gets this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
