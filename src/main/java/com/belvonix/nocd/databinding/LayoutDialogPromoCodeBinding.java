/*
 * Wraps the inflated promo-code dialog layout in an object that exposes seven required child views
 * as final fields, plus the FrameLayout root. Both inflate overloads lead into bind, which looks
 * up each view by its R.id in a fixed order. It then either builds the binding in one step or
 * throws, naming the first view it could not find. The child under layout_complete_promo is held
 * as its own LayoutCompletePromoBinding rather than as a plain View, so callers reach its views
 * through that nested object.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvonix.nocd.R;

public final class LayoutDialogPromoCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnDialogClose;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText editPromo;

  /**
   * Holds a nested binding, not a view; bind builds it from the included layout's root view.
   */
  @NonNull
  public final LayoutCompletePromoBinding layoutCompletePromo;

  @NonNull
  public final FrameLayout layoutSelector;

  @NonNull
  public final AppCompatTextView textError;

  @NonNull
  public final TextInputLayout textPricePromoAdd;

  /**
   * Private, so bind is the only way to get an instance, and every field has been found and is
   * non-null.
   */
  private LayoutDialogPromoCodeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnDialogClose, @NonNull Button btnSubmit,
      @NonNull TextInputEditText editPromo, @NonNull LayoutCompletePromoBinding layoutCompletePromo,
      @NonNull FrameLayout layoutSelector, @NonNull AppCompatTextView textError,
      @NonNull TextInputLayout textPricePromoAdd) {
    this.rootView = rootView;
    this.btnDialogClose = btnDialogClose;
    this.btnSubmit = btnSubmit;
    this.editPromo = editPromo;
    this.layoutCompletePromo = layoutCompletePromo;
    this.layoutSelector = layoutSelector;
    this.textError = textError;
    this.textPricePromoAdd = textPricePromoAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container; use the three-argument
    // form when the parent's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching fixed to false and adds the view by hand, so the returned binding
    // always wraps the inflated root rather than parent; parent must be non-null when
    // attachToParent is true, or addView cannot be called on it.
    View root = inflater.inflate(R.layout.layout_dialog_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPromoCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break out of this labelled block leaves id
    // holding the missing view's id; e.g. if btn_submit is absent, btn_dialog_close was found, id
    // is R.id.btn_submit, and the exception names that resource.
    missingId: {
      id = R.id.btn_dialog_close;
      ImageButton btnDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edit_promo;
      TextInputEditText editPromo = ViewBindings.findChildViewById(rootView, id);
      if (editPromo == null) {
        break missingId;
      }

      id = R.id.layout_complete_promo;
      View layoutCompletePromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompletePromo == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before the remaining lookups run.
      LayoutCompletePromoBinding binding_layoutCompletePromo = LayoutCompletePromoBinding.bind(layoutCompletePromo);

      id = R.id.layout_selector;
      FrameLayout layoutSelector = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelector == null) {
        break missingId;
      }

      id = R.id.text_error;
      AppCompatTextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_price_promo_add;
      TextInputLayout textPricePromoAdd = ViewBindings.findChildViewById(rootView, id);
      if (textPricePromoAdd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a FrameLayout.
      return new LayoutDialogPromoCodeBinding((FrameLayout) rootView, btnDialogClose, btnSubmit,
          editPromo, binding_layoutCompletePromo, layoutSelector, textError, textPricePromoAdd);
    }
    // getResourceName gives the package-qualified name, in the form package:id/entry, which
    // becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
