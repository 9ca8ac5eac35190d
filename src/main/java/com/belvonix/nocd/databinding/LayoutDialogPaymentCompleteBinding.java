/*
 * Gives typed access to a payment-complete dialog layout: a continue button, two check images, a
 * title and an included block wrapped in its own LayoutCompletePromoBinding. inflate builds the
 * tree detached, attaches it only on request, and calls bind. bind checks each id in order and
 * builds the nested binding from the included view it finds. The constructor runs only after every
 * lookup succeeds; otherwise the first missing id is reported.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutDialogPaymentCompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatImageView imageCheck;

  @NonNull
  public final AppCompatImageView imageCheckSparkle;

  /**
   * Holds a nested binding for the included block rather than a plain view, so callers reach that
   * block's children through it.
   */
  @NonNull
  public final LayoutCompletePromoBinding layoutCompletePromo;

  @NonNull
  public final AppCompatTextView textTitle;

  private LayoutDialogPaymentCompleteBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull AppCompatImageView imageCheck,
      @NonNull AppCompatImageView imageCheckSparkle,
      @NonNull LayoutCompletePromoBinding layoutCompletePromo,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imageCheck = imageCheck;
    this.imageCheckSparkle = imageCheckSparkle;
    this.layoutCompletePromo = layoutCompletePromo;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogPaymentCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogPaymentCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout's own root, which is what bind casts later.
    View root = inflater.inflate(R.layout.layout_dialog_payment_complete, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPaymentCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.image_check;
      AppCompatImageView imageCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.image_check_sparkle;
      AppCompatImageView imageCheckSparkle = ViewBindings.findChildViewById(rootView, id);
      if (imageCheckSparkle == null) {
        break missingId;
      }

      id = R.id.layout_complete_promo;
      // The included block is first looked up as a plain View so its presence can be checked like
      // any other id before it is wrapped.
      View layoutCompletePromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompletePromo == null) {
        break missingId;
      }
      // Runs before text_title is checked, so if text_title is then missing, this nested binding
      // is dropped and the error names text_title.
      LayoutCompletePromoBinding binding_layoutCompletePromo = LayoutCompletePromoBinding.bind(layoutCompletePromo);

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new LayoutDialogPaymentCompleteBinding((FrameLayout) rootView, btnContinue, imageCheck,
          imageCheckSparkle, binding_layoutCompletePromo, textTitle);
    }
    // id holds the last id assigned, which belongs to the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
