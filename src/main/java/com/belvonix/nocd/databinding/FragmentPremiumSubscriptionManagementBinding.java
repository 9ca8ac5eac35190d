/*
 * Binds the premium subscription management layout, rooted in a ScrollView, to typed fields. The
 * fields cover an action button, a content container, a progress bar, the error, payment, price
 * and title texts, and a back toolbar. inflate builds the view tree and forwards it to bind, which
 * looks up each id in a fixed order. A missing id stops the lookup at once and raises a
 * NullPointerException that names it; bind constructs the binding only when all eight children are
 * found.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentPremiumSubscriptionManagementBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textError;

  @NonNull
  public final AppCompatTextView textPayment;

  @NonNull
  public final AppCompatTextView textPrice;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Holds the binding of the included toolbar layout, so the toolbar's inner views come through
   * that binding's own fields.
   */
  @NonNull
  public final ToolbarBackTherapyBinding toolbarTherapy;

  /**
   * The constructor is private, so instances come only from bind, which passes these arguments
   * after all lookups succeed.
   */
  private FragmentPremiumSubscriptionManagementBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnAction, @NonNull LinearLayout layoutContent,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView textError,
      @NonNull AppCompatTextView textPayment, @NonNull AppCompatTextView textPrice,
      @NonNull AppCompatTextView textTitle, @NonNull ToolbarBackTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.layoutContent = layoutContent;
    this.progressBar = progressBar;
    this.textError = textError;
    this.textPayment = textPayment;
    this.textPrice = textPrice;
    this.textTitle = textTitle;
    this.toolbarTherapy = toolbarTherapy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumSubscriptionManagementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Behaves the same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumSubscriptionManagementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, the inflater would return the parent instead of the new root, so
    // attaching is done separately below and bind still receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_premium_subscription_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumSubscriptionManagementBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block and skips the constructor call, leaving id at the
    // failing view's id.
    missingId: {
      id = R.id.btn_action;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_error;
      AppCompatTextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_payment;
      AppCompatTextView textPayment = ViewBindings.findChildViewById(rootView, id);
      if (textPayment == null) {
        break missingId;
      }

      id = R.id.text_price;
      AppCompatTextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_therapy;
      View toolbarTherapy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTherapy == null) {
        break missingId;
      }
      // The nested bind resolves the toolbar's own children and may itself throw for one of them.
      ToolbarBackTherapyBinding binding_toolbarTherapy = ToolbarBackTherapyBinding.bind(toolbarTherapy);

      // The ScrollView cast fails with ClassCastException if the layout's root is some other view
      // type.
      return new FragmentPremiumSubscriptionManagementBinding((ScrollView) rootView, btnAction,
          layoutContent, progressBar, textError, textPayment, textPrice, textTitle,
          binding_toolbarTherapy);
    }
    // getResourceName turns the numeric id into a readable name; for example, a missing text_price
    // gives a message ending in id/text_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
